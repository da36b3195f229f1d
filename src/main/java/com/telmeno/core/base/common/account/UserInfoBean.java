package com.telmeno.core.base.common.account;

/**
 * 账号的用户信息
 */
public class UserInfoBean {
}
