package cn.syvotia.onlinemap.data;

import java.util.List;

/**
 * Response whose payload is a plain list in data.
 */
public class DataListRs<T> extends BaseResponse {
    /**
     * This list is not parcelled, because the inherited writeToParcel writes only code and msg.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
