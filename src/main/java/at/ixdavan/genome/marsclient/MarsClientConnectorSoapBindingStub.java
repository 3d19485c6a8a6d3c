/*
 * Extends the generated Axis SOAP stub so that every call it creates carries the connection
 * timeout held by the ServerConnection singleton. The constructors only forward to the generated
 * stub, and createCall logs the timeout it applied.
 */
package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSB;
import at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSoapBindingStub;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.Service;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;

public class MarsClientConnectorSoapBindingStub extends ClientConnectorSoapBindingStub implements ClientConnectorSB {
   public MarsClientConnectorSoapBindingStub() throws AxisFault {
      super(null);
   }

   public MarsClientConnectorSoapBindingStub(URL endpointURL, Service service) throws AxisFault {
      super(endpointURL, service);
   }

   public MarsClientConnectorSoapBindingStub(Service service) throws AxisFault {
      super(service);
   }

   protected Call createCall() throws RemoteException {
      Call call = super.createCall();
      // The timeout is read from the singleton each time a call is created, so a changed setting
      // applies to the next call.
      call.setTimeout(new Integer(ServerConnection.getInstance().getServerConnectionTimeout()));
      System.out.println(new StringBuffer().append("CreateCall: timeout=").append(call.getTimeout()).toString());
      return call;
   }
}
