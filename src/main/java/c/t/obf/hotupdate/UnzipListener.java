package c.t.obf.hotupdate;

/** Marks what is told about an unzip (see UnzipThread). */
public interface UnzipListener {
}
