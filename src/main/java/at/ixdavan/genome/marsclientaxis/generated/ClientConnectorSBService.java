/**
 * ClientConnectorSBService.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclientaxis.generated;

/**
 * Callers use this to obtain a ClientConnectorSB proxy, either at the configured address or at a
 * given URL.
 */
public interface ClientConnectorSBService extends javax.xml.rpc.Service {
    public java.lang.String getClientConnectorAddress();

    public at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSB getClientConnector() throws javax.xml.rpc.ServiceException;

    public at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSB getClientConnector(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
