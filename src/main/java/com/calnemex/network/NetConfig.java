package com.calnemex.network;

/**
 * <p>
 *     描述 配置
 * </p>
 */

public interface NetConfig {

    /**
     * Interface fields are implicitly public static final constants.
     */
    String APP_ID="YOUR_APP_ID";
    String APP_KEY="YOUR_APP_KEY";
}
