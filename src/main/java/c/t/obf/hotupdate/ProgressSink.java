/*
 * Empty marker interface, used as the declared type of the progress listener.
 */
package c.t.obf.hotupdate;

public interface ProgressSink {
}
