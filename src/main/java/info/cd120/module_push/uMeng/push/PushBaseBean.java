package info.cd120.module_push.uMeng.push;

/**
 * A business push: its codes and the remaining extras parsed into the registered type.
 */
public class PushBaseBean<T> {

    private String businessCode;
    private String actionCode;
    private T extra;

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public T getExtra() {
        return extra;
    }

    public void setExtra(T extra) {
        this.extra = extra;
    }
}
