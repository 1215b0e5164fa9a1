/*
 * Empty marker interface, used as the declared type of Unzipper's listener field.
 */
package c.t.obf.hotupdate;

public interface ZipProgressListener {
}
