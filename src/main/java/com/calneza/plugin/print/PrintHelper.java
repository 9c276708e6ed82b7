/*
 * Sends text to a network printer over a raw TCP socket, turning inline {{n}} markers into single
 * control characters. print stores the callback and starts a PrintAsync task. The task opens the
 * socket to the PrintOption's address and port, streams the contents through printFormat in the
 * option's encoding, and optionally appends the paper-cut bytes. It then hands a PrintStatus to
 * the callback on the UI thread. Every write is followed by flush and checkError, because
 * PrintWriter swallows IOExceptions and reports them only through that flag.
 */
package com.calneza.plugin.print;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PrintHelper {
    /**
     * Created lazily by getIntance and shared by all callers.
     */
    public static PrintHelper instance;

    // 创建socket client连接
    private Socket client;
    /**
     * Each match is some plain text followed by {{n}}. "AB{{10}}CD{{27}}E" prints "AB", sends 10,
     * prints "CD", sends 27, then prints the text after the last marker, "E". Matches span line
     * breaks.
     */
    final String regex = "(.*?)\\{\\{(.*?)\\}\\}";

    PrintCallback printCallback;

    private PrintHelper() {

    }

    public static PrintHelper getIntance() {
        if (instance == null)
            instance = new PrintHelper();
        return instance;
    }


    protected  void printFormat(PrintWriter oStream, String src) throws Exception {


        if (oStream == null)
            return;
        Pattern regExPattern = Pattern.compile(regex, Pattern.DOTALL);
        Matcher matcher = regExPattern.matcher(src);

        // end records where the last match stopped, so the tail after the final marker gets
        // printed. With no markers it stays 0 and the whole string is printed at the end.
        int end = 0;
        while (matcher.find()) {
            end = matcher.end();
            String contents = matcher.group(1);
            if (!TextUtils.isEmpty(contents)) {
                // 打印内容
                oStream.print(contents);
                oStream.flush();
                if (oStream.checkError()) {
                    throw new Exception("打印失败");
                }
            }

            // The marker body must be a decimal number: "{{x}}" makes Integer.parseInt throw a
            // NumberFormatException, which leaves printFormat and fails the job. The value is
            // written as one char, so the writer's charset encodes it.
            String control = matcher.group(2);
            if (!TextUtils.isEmpty(control)) {

                // 打印控制字符
                oStream.write(Integer.parseInt(control));
                oStream.flush();
                if (oStream.checkError()) {
                    throw new Exception("打印失败");
                }
            }
        }
        if (end < src.length()) {
            oStream.print(src.substring(end));
            oStream.flush();
            if (oStream.checkError()) {
                throw new Exception("打印失败");
            }
        }

    }

    public synchronized void print(PrintOption option, PrintCallback printCallback) throws Exception {
        // The callback lives on the shared instance; each task takes its own copy when it is
        // created, so a second print before the first completes does not take the first's result.
        this.printCallback = printCallback;
        new PrintAsync().execute(option);
    }

    class PrintAsync extends AsyncTask<PrintOption, Integer, PrintStatus> {
        final PrintCallback printCallback = PrintHelper.this.printCallback;

        @Override
        protected PrintStatus doInBackground(PrintOption... options) {
            PrintOption option = options[0];
            PrintWriter oStream = null;

            try {

                // Each task opens a new connection and stores it in the shared client field.
                client = new Socket(option.getDstAddress(),
                        option.getDstPort());
                // Text is encoded with the option's charset, which is GB2312 unless changed.
                oStream = new PrintWriter(new OutputStreamWriter(
                        client.getOutputStream(), option.getEncode()), true);

                if (option.getContents() != null)
                    printFormat(oStream, option.getContents());
                // The cut sequence goes after the contents, each byte written as one char.
                if (option.isAutoCutPaper())
                    for (int i = 0; i < getCutPaperByte().length; i++) {
                        oStream.write(getCutPaperByte()[i]);
                    }

                // Closing here and again in finally does no harm, since closing an already closed
                // PrintWriter or Socket does nothing.
                oStream.close();
                client.close();

            } catch (Exception e) {

                e.printStackTrace();
                return new PrintStatus(e.getMessage());
            } finally {
                if (oStream != null)
                    oStream.close();
                if (client != null)
                    try {
                        client.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A return inside finally replaces any earlier return, so a failing close
                        // reports its message as the outcome.
                        return new PrintStatus(e.getMessage());
                    }
            }
            return new PrintStatus();
        }

        protected void onPostExecute(PrintStatus result) {
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread, so the callback does too.
            if (printCallback != null)
                printCallback.printComplated(result);
        }
    }

    public static byte[] getCutPaperByte() {
        return new byte[]{0x0A, 0x1D, 0x56, 0x42, 0x01};
    }

    /**
     * status is true unless the error constructor is used; error may be null when the exception
     * had no message.
     */
    public static class PrintStatus {
        boolean status = true;

        String error;

        public PrintStatus() {
            super();
        }

        public PrintStatus(String error) {
            super();
            this.status = false;
            this.error = error;
        }

    }

    public static interface PrintCallback {
        void printComplated(PrintStatus pResult);
    }
}
