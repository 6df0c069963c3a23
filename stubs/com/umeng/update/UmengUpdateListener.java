// Stand-in for Umeng update's UmengUpdateListener (com.umeng.update). Status 0 means an update exists.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
