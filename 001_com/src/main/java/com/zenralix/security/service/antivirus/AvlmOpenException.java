package com.zenralix.security.service.antivirus;

/**
 * 启动扫描器失败
 */
public final class AvlmOpenException extends Exception {
}
