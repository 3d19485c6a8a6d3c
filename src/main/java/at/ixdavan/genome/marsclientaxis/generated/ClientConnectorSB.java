/**
 * ClientConnectorSB.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclientaxis.generated;

/**
 * Remote interface for the thirteen operations of the ClientConnector SOAP service, each of which
 * may throw RemoteException. Apart from isAlive and login, every method takes a login and an
 * authenticationId string first, followed by its own ids or payload. The listing methods take, in
 * turn, an experimentId, a subexperimentId or an experimentClassId and return DTO arrays. Bulk
 * data travels as DataHandler values, returned by the two data downloads and passed in by the two
 * upload methods.
 */
public interface ClientConnectorSB extends java.rmi.Remote {
    public boolean isAlive() throws java.rmi.RemoteException;
    /**
     * The only method taking a password; it returns a String and receives the caller's ipAddress
     * alongside the user name.
     */
    public java.lang.String login(java.lang.String user, java.lang.String password, java.lang.String ipAddress) throws java.rmi.RemoteException;
    public at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO[] getAllExperiments(java.lang.String login, java.lang.String authenticationId) throws java.rmi.RemoteException;
    public at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO[] getAllSubExperiments(java.lang.String login, java.lang.String authenticationId, java.lang.Long experimentId) throws java.rmi.RemoteException;
    public at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO[] getAllExperimentClasses(java.lang.String login, java.lang.String authenticationId, java.lang.Long subexperimentId) throws java.rmi.RemoteException;
    public at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO[] getAllExperimentClassRawbioassays(java.lang.String login, java.lang.String authenticationId, java.lang.Long experimentClassId) throws java.rmi.RemoteException;
    public at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO[] getAllExperimentClassTransformedbioassays(java.lang.String login, java.lang.String authenticationId, java.lang.Long experimentClassId) throws java.rmi.RemoteException;
    /**
     * fields and criteria are untyped Vectors sent as xml-soap Vectors, so their element types are
     * not checked on the client side.
     */
    public javax.activation.DataHandler getSpotRawdata(java.lang.String login, java.lang.String authenticationId, java.lang.Long rawbioassayId, java.lang.Long experimentClassId, java.util.Vector fields, java.util.Vector criteria, java.lang.String method) throws java.rmi.RemoteException;
    /**
     * rawbioassayIds is a HashMap rather than a list, and it travels as an xml-soap Map.
     */
    public javax.activation.DataHandler getTransformedDataMatrixInStanfordFormat(java.lang.String login, java.lang.String authenticationId, java.util.HashMap rawbioassayIds, java.lang.String method) throws java.rmi.RemoteException;
    public at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO getRawbioassayDetailed(java.lang.String login, java.lang.String authenticationId, java.lang.Long rawbioassayId, java.lang.Long experimentClassId) throws java.rmi.RemoteException;
    public void addTransformedRawdataset(java.lang.String login, java.lang.String authenticationId, javax.activation.DataHandler data, java.lang.String applicationName, java.lang.String applicationVersion, java.lang.String methodLog, java.lang.String description, java.util.Vector rawbioassayIds, java.lang.Long experimentClassId) throws java.rmi.RemoteException;
    /**
     * The FileUploadVO comes from the client's vo package, not from the package holding the other
     * DTOs.
     */
    public void addFile(java.lang.String login, java.lang.String authenticationId, javax.activation.DataHandler data, at.ixdavan.genome.marsclient.vo.FileUploadVO fileUpload) throws java.rmi.RemoteException;
    public at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO[] getFileUploadTypes(java.lang.String login, java.lang.String authenticationId) throws java.rmi.RemoteException;
}
