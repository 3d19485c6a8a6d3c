/*
 * Client-side gateway to a SOAP service. One shared instance holds the server URL, login name,
 * password, timeouts and the authentication token that login returns. connect must succeed before
 * any data method is used, because it creates the stub that every remote call goes through, and
 * each call sends the login name and token along. connect reports its failures through dialogs and
 * a false return instead of exceptions. Query methods copy the returned arrays into Vectors, and
 * download methods return a DataHandler and then clear the stub's attachments. Settings are loaded
 * from and saved to a line-based mars.properties file under the user home directory, which must be
 * set first.
 */
package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclient.vo.FileUploadVO;
import at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSBServiceLocator;
import at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSoapBindingStub;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO;
import at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO;
import at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO;
import at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO;
import at.ixdavan.genome.util.swing.LoginDialog;
import at.ixdavan.genome.util.swing.MessageDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.naming.Context;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.rpc.ServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The server connection class is a singelton implementation of the server connection
 * between clients and server.
 */
public class ServerConnection
{
   /**
    * The single shared instance, created on the first getInstance call and kept for the life of
    * the class.
    */
   private static ServerConnection serverConnection;

   private boolean showMessageAgain_ServerMessage = true;
   private boolean showMessageAgain_ServerConnectionRefused = true;
   private boolean showMessageAgain_CannotFindJob = true;
   /**
    * Decides whether writeServerPropertiesFile stores the login name or an empty line;
    * readServerPropertiesFile sets it to true exactly when the stored name is non-empty.
    */
   private boolean saveServerLoginName = false;
   /**
    * Same role as saveServerLoginName, but for the password line of the properties file.
    */
   private boolean saveServerPassword = true;

   /**
    * Set to true only after connect obtains a non-null token; disconnect and every failing path of
    * connect reset it to false.
    */
   private boolean isConnected = false;

   /**
    * Persisted as the fifth line of mars.properties; in this class it is only read, written and
    * exposed through its accessors.
    */
   private int serverUpdateInterval = 1000;  //1 sec
   /**
    * Handed to the stub's setTimeout inside connect, so a new value only takes effect on the next
    * connect; persisted as the sixth line of mars.properties.
    */
   private int serverConnectionTimeout = 1000;  //ms

   private String initialContextFactory;
   private String serverLoginName;
   private String serverPassword;
   /**
    * Name and password as loaded from the properties file; disconnect restores the current
    * credentials to these, discarding any entered in the login dialog.
    */
   private String initialServerLoginName;
   private String initialServerPassword;
   private String serverURL;
   private String homeDirectory = null;
   private String userHomeDirectory = null;
   private JFrame parentFrame;
   private Explorer parent;

   private Log log = LogFactory.getLog(this.getClass());
   /**
    * Token returned by a successful login and sent with every data call; null means not logged in.
    */
   private String authenticationID;
   private Vector availableSpotRawdataFields;
   /**
    * Created anew by each connect and null before the first one, so any remote call made earlier
    * throws NullPointerException.
    */
   private ClientConnectorSoapBindingStub binding;

   /**
    * Empty constructor, no direct class instances allowed! Use getInstance instead
    */
   private ServerConnection()
   {
      log.info("Initializing MARS server connection");
   }

   /**
    * Get single class instance of server connection class.
    * It will create an instance when the class is not yet instantiated
    * and will return the instance when the class is instantiated before.
    *
    * @return serverConnection the class instance
    */
   public static ServerConnection getInstance()
   {
      // Lazy creation: the first call builds the instance and later calls return that same object.
      if (serverConnection == null)
      {
         serverConnection = new ServerConnection();
      }
      return serverConnection;
   }

   /**
    * Points the JVM's SSL trust store at the bundled certificate store, but only if no trust store
    * system property was set before. A resource inside a jar cannot be opened as a plain file, so
    * its bytes are copied to a temporary file first. connect calls this before building the stub,
    * because the default SSL context reads these properties when it is first created.
    */
   private void initHttps() {
      // if truststore was not initalized externally
      // set truststore path to the bundled truststore
      if (System.getProperty("javax.net.ssl.trustStore") == null)
      {
         String truststore_path = null;
         String truststore = "GenomeCA.clientTrust";
         URL truststore_url = getClass().getResource(new StringBuffer("certificate/").append(truststore).toString());
         log.debug(new StringBuffer("TruststoreUrl: ").append(truststore_url).toString());
         if (truststore_url != null) {
            truststore_path = truststore_url.getFile();
            // A resource packed in a jar has a URL path such as
            // file:/app/client.jar!/at/.../certificate/GenomeCA.clientTrust, which contains
            // ".jar!/" and so takes the copy branch.
            int test = truststore_path.indexOf(".jar!/");
            // truststore is in a jar, copy it to a temporary file
            if (test != -1) {
               BufferedInputStream jar_truststore_stream = new BufferedInputStream(getClass().getResourceAsStream(new StringBuffer("certificate/").append(truststore).toString()));
               try {
                  // A null suffix makes createTempFile use ".tmp"; deleteOnExit removes the copy
                  // when the JVM exits.
                  File truststore_file = File.createTempFile(truststore,null);
                  truststore_file.deleteOnExit();
                  truststore_path = truststore_file.getAbsolutePath();
                  BufferedOutputStream truststore_stream = new BufferedOutputStream(new FileOutputStream(truststore_file));
                  int certificate_data = -1;
                  // Copies one byte at a time; the buffered streams on both sides keep this from
                  // becoming one system call per byte.
                  while((certificate_data = jar_truststore_stream.read()) != -1) {
                     truststore_stream.write(certificate_data);
                  }
                  truststore_stream.close();
                  jar_truststore_stream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         } else {
            // If the resource is not found, the bare file name is used, so the SSL layer looks for
            // it relative to the working directory.
            truststore_path = truststore;
         }


         log.info(new StringBuffer("Setting trustStore to: ").append(truststore_path).toString());
         // These are JVM-wide properties and affect every later HTTPS connection in the process,
         // not just this service.
         System.setProperty("javax.net.ssl.trustStore", truststore_path);
         System.setProperty("javax.net.ssl.trustStorePassword", "truststore.pwd!");
      }
   }


   /**
    * Uploads a data set as an attachment together with the application name and version, method
    * log, description, the raw bioassay ids and the experiment class id, under the current login
    * and token; RemoteException goes to the caller.
    */
   public void addTransformedRawdataset(DataHandler dataHandler, String applicationName,String applicationVersion,
                                        String methodLog, String description, Vector rawbioassayids,
                                        Long experimentclassid) throws RemoteException {
      log.info(new StringBuffer("Adding transformed raw data set ").append(dataHandler.getName()).toString());
      long startTime = System.currentTimeMillis();
      binding.addTransformedRawdataset(serverLoginName, authenticationID, dataHandler, applicationName, applicationVersion,
              methodLog, description, rawbioassayids, experimentclassid);
      log.debug(new StringBuffer("Done in ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
   }


   /**
    * Uploads one file attachment described by the given upload descriptor; the log line reads the
    * name from the DataHandler.
    */
   public void addFile(DataHandler data, FileUploadVO fileUploadVO) throws RemoteException {
      log.info(new StringBuffer("Adding file ").append(data.getName()).toString());
      long startTime = System.currentTimeMillis();
      binding.addFile(serverLoginName, authenticationID, data, fileUploadVO);
      log.debug(new StringBuffer("Done in ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
   }


   /**
    * Copies the service's upload-type array into a Vector, keeping its order; an empty array gives
    * an empty Vector, and a null array is not handled here.
    */
   public Vector getFileUploadTypes() throws RemoteException {
     log.info("getFileUploadTypes ");
    long  startTime = System.currentTimeMillis();

     Vector result = new Vector();
     FileUploadTypeVO array[] = binding.getFileUploadTypes(serverLoginName, authenticationID);
     for (int i=0;i<array.length;i++)
     {
       result.add(array[i]);
     }
     log.debug(new StringBuffer(String.valueOf(result.size())).append(" FileUploadTypeVO retrieved").toString());
     return result;
   }

 /**
  * Top level of the browsing chain: experiment ids from here feed getAllSubexperiments,
  * subexperiment ids feed getAllExperimentClasses, and class ids feed the rawbioassay queries.
  */
 public Vector getAllExperiments() throws RemoteException
   {
     log.info("Getting all experiments");
    long  startTime = System.currentTimeMillis();
     ExperimentDTO expdto[];
     Vector result = new Vector();

     expdto = binding.getAllExperiments(serverLoginName, authenticationID);
     for (int i=0;i<expdto.length;i++)
     {
       result.add(expdto[i]);
     }
     log.debug(new StringBuffer("Done in ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
     return result;
   }

 /**
  * Same copy-into-Vector pattern as getAllExperiments, restricted to one experiment id.
  */
 public Vector getAllSubexperiments(Long experimentId) throws RemoteException
   {
     log.info(new StringBuffer("Getting all sub experiments of experiment ").append(experimentId).toString());
     long  startTime = System.currentTimeMillis();
     Vector result = new Vector();
     SubexperimentDTO array[];

     array = binding.getAllSubExperiments(serverLoginName, authenticationID, experimentId);
     for (int i=0;i<array.length;i++)
     {
       result.add(array[i]);
     }
     log.debug(new StringBuffer("Done in ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
     return result;
   }

 /**
  * Lists the experiment classes of one subexperiment, keeping the service's order.
  */
 public Vector getAllExperimentClasses(Long subExperimentId) throws RemoteException
   {
     log.info(new StringBuffer("Getting all experiment classes of subexperiment ").append(subExperimentId).toString());
     long  startTime = System.currentTimeMillis();
     Vector result = new Vector();
     ExperimentClassDTO array[];

     array = binding.getAllExperimentClasses(serverLoginName, authenticationID, subExperimentId);
     for (int i=0;i<array.length;i++)
     {
       result.add(array[i]);
     }
     log.debug(new StringBuffer("Done in ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
     return result;
   }

   /**
    * Lists the raw bioassays of one experiment class; unlike the transformed variant below, this
    * one does not check for a null array.
    */
   public Vector getAllExperimentClassRawbioassays(Long experimentClassId) throws RemoteException
   {
     log.info(new StringBuffer("Getting all experiment class rawbioassays of experiment class ").append(experimentClassId).toString());
     long  startTime = System.currentTimeMillis();
     Vector result = new Vector();
     ExperimentClassRawbioassayDTO array[];

     array = binding.getAllExperimentClassRawbioassays(serverLoginName, authenticationID, experimentClassId);
     for (int i=0;i<array.length;i++)
     {
       result.add(array[i]);
     }
     log.debug(new StringBuffer("Done in ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
     return result;
   }

 /**
  * Calls the service's transformed-bioassay operation for one class; a null array is treated like
  * an empty one, so the caller always gets a Vector.
  */
 public Vector getAllExperimentClassT_Rawbioassays(Long experimentClassId) throws RemoteException
   {
     log.info(new StringBuffer("Getting all experiment class T_rawbioassays of experiment class ").append(experimentClassId).toString());
     long  startTime = System.currentTimeMillis();
     Vector result = new Vector();
     TRawbioassayDTO array[];

     array = binding.getAllExperimentClassTransformedbioassays(serverLoginName, authenticationID, experimentClassId);

     if (array != null)
     {
         for (int i=0;i<array.length;i++)
         {
             result.add(array[i]);
         }
     }
     log.debug(new StringBuffer("Done in ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
     return result;
   }


   /**
    * Downloads spot raw data for one bioassay, limited to the selected database fields and search
    * criteria and computed with the named method; the data comes back as an attachment wrapped in
    * the returned DataHandler.
    */
   public DataHandler getSpotRawdata(Long rawbioassayID, Long subExperimentClassID,
           Vector selectedDatabaseFields, Vector searchCriteria, String rawDataCalculationMethod) throws RemoteException
   {
     log.info(new StringBuffer("Getting rawbioassay ").append(rawbioassayID).append(" of subexperiment ").append(subExperimentClassID).toString());
     long  startTime = System.currentTimeMillis();
     DataHandler result;

     result = binding.getSpotRawdata(serverLoginName, authenticationID, rawbioassayID,
             subExperimentClassID, selectedDatabaseFields, searchCriteria,
             rawDataCalculationMethod);

     // Empties the attachment list of the shared stub after the call, so it does not carry over
     // into the next request made through it.
     binding.clearAttachments();

     log.debug(new StringBuffer("Done in ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
     return result;
   }

   /**
    * Passes the id map and calculation method to the service unchanged and returns the resulting
    * matrix as an attachment, then clears the stub's attachments as getSpotRawdata does.
    */
   public DataHandler getTransformedDataMatrixInStanfordFormat(HashMap key_T_rawbioassayID_Value_RawbioassayID,
                                                               String calculationMethod) throws RemoteException {
       log.info("Getting transformed data matrix in stanford format ");
       long  startTime = System.currentTimeMillis();
       DataHandler result;

       result = binding.getTransformedDataMatrixInStanfordFormat(serverLoginName, authenticationID, key_T_rawbioassayID_Value_RawbioassayID, calculationMethod);

       binding.clearAttachments();
       log.debug(new StringBuffer("Done in ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
       return result;
   }


   /**
    * Fetches the full record of one raw bioassay within the given experiment class.
    */
   public ExperimentClassRawbioassayDTO getRawbioassayDetailed(Long rawbioassayId,Long experimentClassID)
     throws RemoteException
   {
     log.info(new StringBuffer("getRawbioassayDetailed rawbioassayId ").append(rawbioassayId).toString());

     ExperimentClassRawbioassayDTO result = binding.getRawbioassayDetailed(serverLoginName, authenticationID, rawbioassayId,experimentClassID);
     log.debug("Done");
     return result;
   }

  /**
   * Sends the credentials together with the local host address; if that lookup fails for any
   * reason, the text "not available" is sent instead. The return value is the token, which connect
   * treats as rejected when null.
   */
  public String login(String userName, String password) throws RemoteException {
     log.info("login");
     String ipAddress = null;
     try {
        ipAddress = InetAddress.getLocalHost().getHostAddress();
     } catch(Exception e) {
        ipAddress = "not available";
     }
     return binding.login(userName, password, ipAddress);
  }

   /**
    * Single round trip to the service; the time is measured so the response time can be logged at
    * info level.
    */
   public boolean isServerAlive() throws RemoteException
   {
      log.info("Checking server ...");
      long startTime = System.currentTimeMillis();
      boolean result = binding.isAlive();
      log.info(new StringBuffer("Server is alive: ").append(result).append(" (response time = ").append(System.currentTimeMillis()-startTime).append(" ms)").toString());
      return result;
   }

   /**
    * Purely local: no remote call is made, the stub is kept, and the credentials fall back to the
    * values loaded from file.
    */
   public void disconnect()
   {
      authenticationID = null;
      isConnected = false;
      serverLoginName = initialServerLoginName;
      serverPassword = initialServerPassword;
   }

   /**
    * Builds a new stub for serverURL, checks that the server is alive, then logs in. It gives the
    * user up to three login dialogs to correct wrong credentials. It returns true only when a
    * token was obtained; every other outcome shows a dialog or logs and returns false.
    */
   public boolean connect()
   {
      log.info(new StringBuffer("Connecting to database on ").append(serverURL).append(" ...").toString());
      long startTime = System.currentTimeMillis();
      try
      {
         ClientConnectorSBServiceLocator service = null;
         initHttps();
         service = new ClientConnectorSBServiceLocator();

         // The locator result is cast to the concrete stub class, because setTimeout and
         // clearAttachments are called on it directly.
         binding = (ClientConnectorSoapBindingStub) service.getClientConnector(new URL(serverURL));
         binding.setTimeout(serverConnectionTimeout);
      }
      catch (ServiceException jre)
      {
         // The linked cause carries the underlying error of the ServiceException, so only it is
         // printed.
         if (jre.getLinkedCause() != null)
            jre.getLinkedCause().printStackTrace();
         new MessageDialog(parentFrame,"Could not establish connection\nto server!","Error","Host not found",
                           10);
         return false;
      }
      catch (MalformedURLException mue)
      {
        new MessageDialog(parentFrame,"Could not establish connection\nto server!","Error","Mailformed url",
            10);
        return false;
      }



      try
      {
        // The liveness check comes before login, so an unreachable server gives "Host not found"
        // instead of a login prompt.
        if (!isServerAlive())
        {
          new MessageDialog(parentFrame,"Could not establish connection\nto server!","Error","Host not found",
              10);
          return false;
        }

        // Trace: the stored credentials fail (try 1) and dialog A opens; A's input fails (try 2)
        // and dialog B opens; B's input fails (try 3) and dialog C opens; the loop then ends with
        // counter 3. Cancelling any dialog returns at once.
        int counter=0;
        for(;counter<3;counter++)
        {
           authenticationID = login(serverLoginName, serverPassword);
           if (authenticationID != null) break;

           LoginDialog loginDialog = new LoginDialog(parentFrame,"Login",serverLoginName,serverPassword);
           if (!loginDialog.isOk())
           {
               isConnected = false;
               log.error("Connecting failed (canceled by user)!");
               return false;
           }

           // Typed credentials replace the current ones, so a successful login keeps them until
           // disconnect restores the loaded values.
           serverLoginName = loginDialog.getLoginName();
           serverPassword = loginDialog.getPassword();
        }

        // the login and password typed into the last dialog are tried too
        if (counter == 3)
           authenticationID = login(serverLoginName, serverPassword);

        // Reached after all four login calls returned null.
        if (authenticationID == null)
        {
            new MessageDialog(parentFrame,new StringBuffer("Login to server ").append(serverURL).append(" failed!").toString(),"Error",
                              10);
            isConnected = false;
            log.error("Connecting failed (three times wrong username or password)!");
            return false;
        }

        // connection sucessfull
        log.debug(new StringBuffer("Connected in ").append(System.currentTimeMillis()-startTime).append(" ms").toString());
        isConnected = true;
        return true;
      }
      catch(SecurityException ex)
      {
          // A SecurityException from login is reported as wrong credentials, and the method falls
          // through to the common failure exit.
          new MessageDialog(parentFrame,"Wrong username or password!","Error",
                              10);
      }
      catch (Exception ex)
      {
          // Any other exception, such as a RemoteException from isServerAlive or login, is printed
          // and shown in a dialog with its text.
          ex.printStackTrace();
          new MessageDialog(parentFrame,ex.toString(),"Error","Could not establish connection!",
              10);
      }

      // Only reached after an exception in the login phase; the early failures return on their
      // own.
      log.error("Connecting failed!");
      isConnected = false;
      return false;
   }

   public boolean isConnected()
   {
      return isConnected;
   }


   public void setParentFrame(JFrame parentFrame)
   {
     this.parentFrame = parentFrame;
   }


   public void setParent(Explorer parent)
   {
      this.parent = parent;
   }

   public void setHomeDirectory(String path)
   {
      homeDirectory = path;
   }

   /**
    * Builds a JNDI environment from the current settings and also sets each value as a system
    * property. Properties.put and System.setProperty both throw NullPointerException on a null
    * value, so all four fields must be set first, for example by readServerPropertiesFile.
    */
   public Properties getServerProperties() {
     Properties MyProperties = new Properties();
     MyProperties.put(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
     System.setProperty(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);

     MyProperties.put(Context.PROVIDER_URL, serverURL);
     System.setProperty(Context.PROVIDER_URL, serverURL);

     MyProperties.put(Context.SECURITY_PRINCIPAL, serverLoginName);
     System.setProperty(Context.SECURITY_PRINCIPAL, serverLoginName);

     MyProperties.put(Context.SECURITY_CREDENTIALS, serverPassword);
     System.setProperty(Context.SECURITY_CREDENTIALS, serverPassword);

     return MyProperties;
   }

   /**
    *  Read necessary information out of the property File
    */
   public void readServerPropertiesFile()
   {
     try
     {
       // String.valueOf turns a null home directory into the text "null", giving the path
       // "null/mars.properties".
       BufferedReader in = new BufferedReader(new FileReader(new StringBuffer(String.valueOf(userHomeDirectory)).append("/mars.properties").toString()));

       serverLoginName = in.readLine();
       initialServerLoginName = serverLoginName;

       // An empty stored name clears the save flag, so a later write keeps that line empty as
       // well.
       saveServerLoginName = (serverLoginName.length() > 0 ? true : false);

       serverPassword = in.readLine();
       initialServerPassword = serverPassword;
       saveServerPassword = (serverPassword.length() > 0 ? true : false);

       serverURL = in.readLine();
       initialContextFactory = in.readLine();
       serverUpdateInterval = Integer.parseInt(in.readLine());

       System.setProperty(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
       System.setProperty(Context.PROVIDER_URL, serverURL);
       System.setProperty(Context.SECURITY_PRINCIPAL, serverLoginName);
       System.setProperty(Context.SECURITY_CREDENTIALS, serverPassword);

       // Parsed after the system properties are set, so a bad timeout line still leaves those
       // properties in place.
       serverConnectionTimeout = Integer.parseInt(in.readLine());
     }
     catch (Exception e)
     {
       e.printStackTrace();
       new MessageDialog(parentFrame,"Could not read server properies!","Error","mars.properties",
                         10);
     }
   }

   /**
    * Overwrites mars.properties with the same six-line layout that readServerPropertiesFile
    * parses. Example: with saveServerPassword false, line two is empty, so the next read loads an
    * empty password and sets the flag to false again.
    */
   public void writeServerPropertiesFile()
   {
    try
    {
      PrintWriter out = new PrintWriter(new FileWriter(new StringBuffer(String.valueOf(userHomeDirectory)).append("/mars.properties").toString(), false));

      if (saveServerLoginName) out.println(serverLoginName);
      else out.println("");

      if (saveServerPassword) out.println(serverPassword);
      else out.println("");

      out.println(serverURL);
      out.println(initialContextFactory);
      // Both integers are written as decimal text, which Integer.parseInt reads back.
      out.println(new StringBuffer().append(serverUpdateInterval).toString());
      out.println(new StringBuffer().append(serverConnectionTimeout).toString());

      out.close();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // The exception message is used as the dialog title, and the fixed text as its body.
      JOptionPane.showMessageDialog(parentFrame, "Can not write file mars.properties",ex.getMessage(),
                                    JOptionPane.ERROR_MESSAGE);
    }
   }


   public int getServerUpdateInterval()
   {
    return this.serverUpdateInterval;
   }

   public void setServerUpdateInterval(int serverUpdateInterval)
   {
    // Only stored here; it takes effect wherever the update interval is read and is saved by
    // writeServerPropertiesFile.
    this.serverUpdateInterval = serverUpdateInterval;
   }

   public String getServerURL()
   {
    return this.serverURL;
   }

   public void setServerURL(String serverURL)
   {
    // Used by the next connect and by getServerProperties; an existing stub keeps the old URL.
    this.serverURL= serverURL;
   }

   public String getServerLoginName()
   {
    return this.serverLoginName;
   }

   public void setServerLoginName(String serverLoginName)
   {
    // Replaces the name sent with every later call, but not the loaded value that disconnect
    // restores.
    this.serverLoginName = serverLoginName;
   }

   public String getServerPassword()
   {
    return this.serverPassword;
   }

   public void setServerPassword(String serverPassword)
   {
    this.serverPassword = serverPassword;
   }

   public boolean getSaveServerLoginName()
   {
     return saveServerLoginName;
   }

   public void setSaveServerLoginName(boolean saveServerLoginName)
   {
     this.saveServerLoginName = saveServerLoginName;
   }

   public boolean getSaveServerPassword()
   {
     return saveServerPassword;
   }

   public void setSaveServerPassword(boolean saveServerPassword)
   {
     this.saveServerPassword = saveServerPassword;
   }

   public Vector getAvailableSpotRawdataFields()
   {
     return availableSpotRawdataFields;
   }

   /**
    * Only stored and returned in this class; no remote call fills it here.
    */
   public void setAvailableSpotRawdataFields(Vector availableSpotRawdataFields)
   {
     this.availableSpotRawdataFields = availableSpotRawdataFields;
   }

   public int getServerConnectionTimeout()
   {
     return serverConnectionTimeout;
   }

   public void setServerConnectionTimeout(int serverConnectionTimeout)
   {
     // Takes effect on the next connect, which passes it to the new stub.
     this.serverConnectionTimeout = serverConnectionTimeout;
   }

    /**
     * Gets the userHomeDirectory attribute of the ServerConnection object
     *
     * @return    The userHomeDirectory value
     */
    public String getUserHomeDirectory()
   {
    return this.userHomeDirectory;
   }

   /**
    * Must be set before reading or writing mars.properties, since both build the file path from
    * it.
    */
   public void setUserHomeDirectory(String userHomeDirectory)
   {
    this.userHomeDirectory = userHomeDirectory;
   }

   public String getUserName()
   {
    // Same value as getServerLoginName: the name currently in use, which may have come from the
    // login dialog.
    return this.serverLoginName;
   }
}
