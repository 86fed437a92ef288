package cn.zenbeno.citypicker.data;

/**
 * Outcome of a repository call: a Success holding the data or an Error holding the exception.
 */
public class Result<T> {

    /**
     * With a private constructor, only the nested Success and Error can extend Result.
     */
    private Result() {
    }

    public static final class Success<T> extends Result<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    /**
     * Raw subtype, so one Observable can carry both kinds of result.
     */
    @SuppressWarnings("rawtypes")
    public static final class Error extends Result {
        private final Exception error;

        public Error(Exception error) {
            this.error = error;
        }

        public Exception getError() {
            return error;
        }
    }
}
