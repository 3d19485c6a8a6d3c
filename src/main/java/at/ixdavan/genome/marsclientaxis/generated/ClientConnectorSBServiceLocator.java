/**
 * ClientConnectorSBServiceLocator.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclientaxis.generated;

/**
 * Builds ClientConnector stubs. The endpoint address and the port name belong to the locator
 * instance and are read each time a stub is built.
 */
public class ClientConnectorSBServiceLocator extends org.apache.axis.client.Service implements at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSBService {

    public ClientConnectorSBServiceLocator() {
    }


    public ClientConnectorSBServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public ClientConnectorSBServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ClientConnector
    private java.lang.String ClientConnector_address = "http://localhost:8080/axis/services/ClientConnector";

    /**
     * Returns the localhost:8080 default until setClientConnectorEndpointAddress or
     * setEndpointAddress changes it.
     */
    public java.lang.String getClientConnectorAddress() {
        return ClientConnector_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ClientConnectorWSDDServiceName = "ClientConnector";

    public java.lang.String getClientConnectorWSDDServiceName() {
        return ClientConnectorWSDDServiceName;
    }

    public void setClientConnectorWSDDServiceName(java.lang.String name) {
        ClientConnectorWSDDServiceName = name;
    }

    public at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSB getClientConnector() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The address is parsed on every call. A malformed address set earlier only surfaces
            // here, wrapped in a ServiceException.
            endpoint = new java.net.URL(ClientConnector_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getClientConnector(endpoint);
    }

    public at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSB getClientConnector(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // Changed from the generated code: the client's stub subclass, which takes its timeout
            // from ServerConnection on every call.
            at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSoapBindingStub _stub = new at.ixdavan.genome.marsclient.MarsClientConnectorSoapBindingStub(portAddress, this);
            // The stub reports the current WSDD service name as its port name, so a rename applies
            // only to stubs built afterwards.
            _stub.setPortName(getClientConnectorWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // If building the stub fails, callers receive null rather than an exception and must
            // check for it.
            return null;
        }
    }

    public void setClientConnectorEndpointAddress(java.lang.String address) {
        ClientConnector_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Only ClientConnectorSB or its subtypes get a stub. A null interface makes
            // isAssignableFrom throw, and the catch below turns that into a ServiceException.
            if (at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSB.class.isAssignableFrom(serviceEndpointInterface)) {
                // Unlike getClientConnector(URL), this path builds the base
                // ClientConnectorSoapBindingStub, not MarsClientConnectorSoapBindingStub.
                at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSoapBindingStub _stub = new at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSoapBindingStub(new java.net.URL(ClientConnector_address), this);
                _stub.setPortName(getClientConnectorWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null name means any port that implements the interface.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part of the name is compared. The known port goes through
        // getClientConnector; any other name gets a base stub relabelled with the given port name.
        if ("ClientConnector".equals(inputPortName)) {
            return getClientConnector();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("urn:ClientConnector", "ClientConnectorSBService");
    }

    private java.util.HashSet ports = null;

    /**
     * Built on the first call. The set always holds just the one ClientConnector port.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("urn:ClientConnector", "ClientConnector"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Only the ClientConnector port is known. Any other name, including null, throws.
if ("ClientConnector".equals(portName)) {
            setClientConnectorEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // The namespace of portName is ignored, and a null portName throws NullPointerException.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
