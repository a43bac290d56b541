/*
 * Immutable message carrier. Each getInstance call builds a new object through the private
 * constructor.
 */
package cn.priteno.wisdomsite.bean;

public class JumpBus {

    public final String message;

    public static JumpBus getInstance(String message) {
        return new JumpBus(message);
    }

    private JumpBus(String message) {
        this.message = message;
    }
}
