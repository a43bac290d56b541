/*
 * Immutable message carrier built through getInstance, which returns a new object on every call.
 */
package cn.priteno.wisdomsite.bean;

public class RefreshBus {

    public final String message;

    public static RefreshBus getInstance(String message) {
        return new RefreshBus(message);
    }

    private RefreshBus(String message) {
        this.message = message;
    }
}
