package com.galladex.eman.base;

/**
 * MVP 基类
 */

public interface BaseContract {

    /**
     * 显示登陆失败的消息
     */
    void loginFail(String msg);

    /**
     * 登陆成功的回调
     */
    void loginOk();

    /**
     * token失效的回调
     */
    void tokenOld();

    /**
     * 验证码发送成功的回调
     */
    void showCode();

    /**
     * 显示网络请求错误的消息
     */
    void showNetError(String msg);

    /**
     * 显示 通过返回码判断错误的消息
     */
    void showFail(int code, String msg);

    /**
     * 显示网络请求成功，但是校验出数据错误的方法
     */
    void contentFail();

    /**
     * 网络请求错误
     */
    void dataFail();

    /**
     * 显示网络请求超时的消息
     */
    void timeOutFail();

    /**
     * 禁用所有功能
     *
     * @param code code 为判断码，不同的code显示不同的状态栏
     */
    void lockAll(int code);

    /**
     * 禁用半功能
     *
     * @param code code 为判断码，不同的code显示不同的状态栏
     */
    void lockHalf(int code);

    /**
     * 显示失败的消息
     */
    void showFail(String msg);


}
