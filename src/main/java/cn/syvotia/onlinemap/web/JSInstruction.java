/*
 * Carries one call from the web page: which JSMethod it names and a payload whose type depends on
 * that method. Only the method crosses a Parcel, written as its ordinal with -1 for null, and the
 * Parcel constructor reads it back in the same order.
 */
package cn.syvotia.onlinemap.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网页交互JS指令数据
 */
public class JSInstruction<T> implements Parcelable {

    private JSMethod method;

    private T data;

    public JSInstruction(JSMethod method){
        this.method = method;
    }

    public JSMethod getMethod() {
        return method;
    }

    public void setMethod(JSMethod method) {
        this.method = method;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "JSInstruction{" +
                "method=" + method +
                ", data=" + data +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ordinals map back through JSMethod.values(), so reordering or inserting constants
        // changes what a parcel written earlier decodes to.
        dest.writeInt(this.method == null ? -1 : this.method.ordinal());
    }

    public JSInstruction() {
    }

    protected JSInstruction(Parcel in) {
        int tmpMethod = in.readInt();
        this.method = tmpMethod == -1 ? null : JSMethod.values()[tmpMethod];
    }

    public static final Parcelable.Creator<JSInstruction> CREATOR = new Parcelable.Creator<JSInstruction>() {
        @Override
        public JSInstruction createFromParcel(Parcel source) {
            return new JSInstruction(source);
        }

        @Override
        public JSInstruction[] newArray(int size) {
            return new JSInstruction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
