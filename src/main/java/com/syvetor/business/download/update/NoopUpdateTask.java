/*
 * Update task whose check always returns false and whose execute does nothing.
 */
package com.syvetor.business.download.update;

import unnamed.UpdateTask;

public class NoopUpdateTask extends UpdateTask {

    @Override
    protected boolean check() throws Exception {
        return false;
    }

    @Override
    protected void execute() throws Exception {

    }
}
