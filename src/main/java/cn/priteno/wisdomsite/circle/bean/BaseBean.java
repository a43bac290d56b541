/*
 * Serializable base type with a fixed serial version and no fields.
 */
package cn.priteno.wisdomsite.circle.bean;

import java.io.Serializable;

/**
 * 基础bean
 */

public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

}
