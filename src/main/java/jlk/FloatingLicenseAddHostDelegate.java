/*
 * Callback through which a hostname is handed over to be added.
 */
package jlk;

public interface FloatingLicenseAddHostDelegate {
    public void addHost(String hostname);
}
