package cn.anke.common.core.module.network;

import java.io.Serializable;

/**
 * Base of the response and entity beans; Serializable so they can travel in a Bundle.
 */
public class Response implements Serializable {

    private static final long serialVersionUID = 1L;
}
