package com.zenralix.security.service.core.sdk;

import java.util.concurrent.CountDownLatch;

/**
 * A permission call being decided: which package asks for which permission (operation), the
 * title and description shown and logged, and the answer (1 deny, 2 ask, 3 allow). When the
 * stored mode says "ask", the engine's thread waits in awaitResult until the prompt answers
 * through setResult.
 */
public final class PermissionRequestBuilder extends PermissionRequestStub {
    private String packageName;
    private int operation;
    private String title;
    private String description;
    private volatile int result;
    private final CountDownLatch answered = new CountDownLatch(1);

    public PermissionRequestBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public PermissionRequestBuilder setOperation(int operation) {
        this.operation = operation;
        return this;
    }

    public int getOperation() {
        return operation;
    }

    @Override
    public int getCategory() {
        return operation;
    }

    public PermissionRequestBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getLabel() {
        return title;
    }

    public PermissionRequestBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setResult(int result) {
        this.result = result;
        answered.countDown();
    }

    public int getResult() {
        return result;
    }

    public void awaitResult() throws InterruptedException {
        answered.await();
    }
}
