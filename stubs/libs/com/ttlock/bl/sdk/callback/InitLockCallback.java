// Stand-in for the TTLock SDK's InitLockCallback.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.LockError;

public interface InitLockCallback {
    void onInitLockSuccess(String lockData);

    void onFail(LockError error);
}
