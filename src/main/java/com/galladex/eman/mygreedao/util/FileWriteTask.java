/*
 * Runnable that appends the content and then a newline to a .txt file under /sdcard named after
 * fileName, encoding the text as GB2312.
 */
package com.galladex.eman.mygreedao.util;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

final class FileWriteTask implements Runnable {

    final String fileName;
    final String content;

    FileWriteTask(String fileName, String content) {
        this.fileName = fileName;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            // The true flag opens the file in append mode, so repeated runs add lines rather than
            // overwrite earlier ones.
            FileOutputStream fileOutputStream = new FileOutputStream(
                    "/sdcard/" + fileName + ".txt", true);
            OutputStreamWriter out = new OutputStreamWriter(
                    fileOutputStream, "gb2312");
            out.write(content);
            out.write("\n");
            out.flush();
            out.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
