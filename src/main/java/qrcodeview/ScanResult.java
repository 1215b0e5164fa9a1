package qrcodeview;

/** The text a scanner decoded from one frame. */
public class ScanResult {

    public final String result;

    public ScanResult(String result) {
        this.result = result;
    }
}
