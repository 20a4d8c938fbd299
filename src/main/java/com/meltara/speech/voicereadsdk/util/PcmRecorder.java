/*
 * Records 16-bit mono PCM from an AudioRecord into a file in the cache directory, on a background
 * thread. The caller must set audioRecord, fileName and bufferSize before start. start moves
 * status to STATUS_START and launches the writer, which loops while status stays STATUS_START.
 * stop sets STATUS_STOP, waits for the writer to close the file, and then stops the AudioRecord.
 * status is volatile so the writer sees the change made by stop.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音：AudioRecord 的 PCM 数据（16kHz、单声道、16bit）写入缓存目录下的文件
 */
public class PcmRecorder {

    public enum Status {
        STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_STOP
    }

    public interface RecordListener {
        void onError(String message);
    }

    public final Context context;
    public String fileName;
    public int bufferSize;
    public RecordListener listener;
    public AudioRecord audioRecord;
    /**
     * Only STATUS_READY or STATUS_STOP allow start; both stop and a read error leave STATUS_STOP,
     * so recording can be started again.
     */
    public volatile Status status = Status.STATUS_NO_READY;
    public Thread writeThread;

    public PcmRecorder(Context context) {
        this.context = context;
    }

    public File getFile() {
        // Depends on fileName, which must be set first.
        return new File(context.getCacheDir(), fileName);
    }

    public void start() {
        // A missing AudioRecord or a recording already in progress is reported through the
        // listener instead of throwing.
        if (audioRecord == null || (status != Status.STATUS_READY && status != Status.STATUS_STOP)) {
            if (listener != null) {
                listener.onError("AudioRecord is not ready, status: " + status);
            }
            return;
        }
        // Set before the writer thread starts, so its loop sees STATUS_START on the first check.
        status = Status.STATUS_START;
        audioRecord.startRecording();
        final AudioRecord record = audioRecord;
        final File file = getFile();
        writeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                // The stream opens without append, so each start overwrites the previous
                // recording, and try-with-resources closes it when the loop ends.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    while (status == Status.STATUS_START) {
                        int read = record.read(buffer, 0, buffer.length);
                        // A read of 0 writes nothing and the loop keeps polling, while a negative
                        // AudioRecord error code ends the recording.
                        if (read > 0) {
                            out.write(buffer, 0, read);
                        } else if (read < 0) {
                            throw new IOException("AudioRecord read error: " + read);
                        }
                    }
                } catch (IOException e) {
                    // After a read error, status falls back to STATUS_STOP so a later start is
                    // allowed.
                    status = Status.STATUS_STOP;
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                }
            }
        });
        writeThread.start();
    }

    /**
     * 停止录音，等文件写完后返回
     */
    public void stop() {
        if (status != Status.STATUS_START) {
            return;
        }
        status = Status.STATUS_STOP;
        try {
            // Waits until the writer leaves its loop and closes the file, so the file is complete
            // when stop returns; the AudioRecord is stopped only after that.
            writeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
    }
}
