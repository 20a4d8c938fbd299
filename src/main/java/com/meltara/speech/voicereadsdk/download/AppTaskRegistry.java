/*
 * Keeps download tasks reachable by key without holding them strongly. Each map entry is a weak
 * reference registered on one queue. clearCollected drains that queue, unregistering each
 * reference's package receiver and dropping its key. ClearRunnable, posted after a task's last
 * listener leaves, requests a GC before draining so that unused tasks can be collected.
 */
package com.meltara.speech.voicereadsdk.download;

import android.util.Log;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 保存所有下载任务的弱引用，WeakReference 不阻止gc回收对象
public class AppTaskRegistry {

    public static String TAG = AppDownloadTask.class.getSimpleName();

    /**
     * 引用队列
     */
    public static final ReferenceQueue<AppDownloadTask> referenceQueue = new ReferenceQueue<>();

    public static class InstanceHolder{
        public static final AppTaskRegistry instance=new AppTaskRegistry();
    }

    /**
     * 下载任务集合
     */
    public static final Map<String, TaskReference> tasks = new ConcurrentHashMap<>();

    /**
     * 清理弱引用已被回收的对象
     */
    public final void clearCollected() {
        for (;;) {
            Reference<? extends AppDownloadTask> reference = referenceQueue.poll();
            // Stops at the first empty poll; anything that is not a TaskReference also ends the
            // drain.
            if (reference == null || !(reference instanceof TaskReference)) {
                return;
            }
            // 从任务池中删除
            TaskReference taskReference = (TaskReference) reference;
            AppDownloadTask.DownloadReceiver receiver = taskReference.receiver;
            if (receiver.registered) {
                receiver.registered = false;
                receiver.appContext.unregisterReceiver(receiver);
            }
            tasks.remove(taskReference.key);
            Log.e(TAG,"clear => "+taskReference.key);
        }
    }

    public static class ClearRunnable implements Runnable {
        @Override
        public void run() {
            // 触发gc后清理已被回收的任务
            Log.e(TAG,"ClearRunnable run");
            // System.gc is only a request, so a task may survive this run and be cleared by a
            // later clearCollected.
            System.gc();
            InstanceHolder.instance.clearCollected();
        }
    }

    /**
     * 弱引用对象，被回收后会被存入引用队列
     */
    public static class TaskReference extends WeakReference<AppDownloadTask> {

        public final String key;

        /**
         * Held strongly because the receiver holds its task only weakly; once the task is
         * collected, this is the remaining handle for unregistering it.
         */
        public final AppDownloadTask.DownloadReceiver receiver;

        public TaskReference(AppDownloadTask referent, ReferenceQueue<AppDownloadTask> q, String key, AppDownloadTask.DownloadReceiver receiver) {
            super(referent, q);
            this.key=key;

            this.receiver=receiver;
        }
    }

}
