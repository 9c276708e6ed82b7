/*
 * Settings for one print job: destination host and port, the text to send, the charset used to
 * encode it, and whether to append the paper-cut sequence. All setters except setEncode return
 * this, so calls can be chained. Encoding defaults to GB2312 and autoCutPaper to false.
 */
package com.calneza.plugin.print;

public class PrintOption {
    private String encode = "GB2312";
    private String dstAddress;
    private int dstPort;
    private String contents;
    boolean autoCutPaper = false;

    /**
     * Contents start as null, and PrintAsync skips the text step when they are.
     */
    public PrintOption(String dstAddress, int dstPort) {
        super();
        this.dstAddress = dstAddress;
        this.dstPort = dstPort;
    }

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public String getDstAddress() {
        return dstAddress;
    }

    public PrintOption setDstAddress(String dstAddress) {
        this.dstAddress = dstAddress;
        return this;
    }

    public int getDstPort() {
        return dstPort;
    }

    public PrintOption setDstPort(int dstPort) {
        this.dstPort = dstPort;
        return this;
    }

    public String getContents() {
        return contents;
    }

    public PrintOption setContents(String contents) {
        this.contents = contents;
        return this;
    }

    public boolean isAutoCutPaper() {
        return autoCutPaper;
    }

    public PrintOption setAutoCutPaper(boolean autoCutPaper) {
        this.autoCutPaper = autoCutPaper;
        return this;
    }

}
