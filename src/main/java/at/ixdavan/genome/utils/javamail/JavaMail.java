/*
 * Builds and sends one SMTP mail with a text body and optional file attachments. The constructors
 * parse the sender and recipient strings into InternetAddress arrays. The setters may then change
 * the port, the authenticator and the attachments before sendMessage is called. sendMessage prints
 * a summary to standard output, puts host and port into the JVM system properties, builds a
 * multipart MIME message and hands it to Transport. Some failures are not thrown; they are stored
 * and read back through getException.
 */
package at.ixdavan.genome.utils.javamail;

import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class JavaMail
{
	public static final String NO_SERVER_ADDRESS = "No server-address provided!";
	public static final String NO_TO_ADDRESS = "No to-address provided!";
	public static final String NO_FROM_ADDRESS = "No from-address provided!";

	/**
	 * Null until a constructor sets it; a null cc or bcc array means that header is left out of
	 * the message.
	 */
	String				server;
	int					port;
	/**
	 * Holds the last failure stored by the three-argument constructor or by sendMessage; it is
	 * never cleared.
	 */
	private Exception 	e;
	Authenticator		authentication;
	InternetAddress		fromAddress;
	InternetAddress		toAddresses[];
	InternetAddress		ccAddresses[];
	InternetAddress		bccAddresses[];
	MimeBodyPart		attachments[];


	/**
	 * Constructor
	 * @param server
	 * @param fromAddress
	 * @param toAddresses
	 * @throws NullPointerException
	 * @throws AddressException
	 */
	public JavaMail(String server, String fromAddress, String[] toAddresses) throws NullPointerException, AddressException
	{
		// Any exception here, including a NullPointerException for a null toAddresses, is stored
		// instead of thrown. The assignments after the failing step are skipped, so port can stay
		// 0.
		try
		{
			this.server 	= server;
			this.fromAddress = new InternetAddress(fromAddress);
			this.toAddresses = new InternetAddress[toAddresses.length];
			for(int i=0; i<toAddresses.length; i++)
				this.toAddresses[i] = new InternetAddress(toAddresses[i]);
			port				= 25;
			authentication 		= null;

		}
		catch (Exception e)
		{
			setException(e);
		}
	}


	/**
	 * Constructor
	 * @param server
	 * @param fromAddress
	 * @param toAddresses
	 * @param ccAddresses
	 * @throws NullPointerException
	 * @throws AddressException
	 */
	public JavaMail(String server, String fromAddress, String[] toAddresses, String[] ccAddresses) throws NullPointerException, AddressException
	{
		// Unlike the base constructor, a bad cc address is not caught here, so its
		// AddressException reaches the caller.
		this(server, fromAddress, toAddresses);
		if(ccAddresses != null)
		{
			this.ccAddresses = new InternetAddress[ccAddresses.length];
			for(int i=0; i<ccAddresses.length; i++)
				this.ccAddresses[i] = new InternetAddress(ccAddresses[i]);
		}
	}


	/**
	 * Constructor
	 * @param server
	 * @param fromAddress
	 * @param toAddresses
	 * @param ccAddresses
	 * @param bccAddresses
	 * @throws NullPointerException
	 * @throws AddressException
	 */
	public JavaMail(String server, String fromAddress, String[] toAddresses, String[] ccAddresses, String[] bccAddresses) throws NullPointerException, AddressException
	{
		this(server, fromAddress, toAddresses, ccAddresses);
		if(bccAddresses != null)
		{
			this.bccAddresses = new InternetAddress[bccAddresses.length];
			for(int i=0; i<bccAddresses.length; i++)
				this.bccAddresses[i] = new InternetAddress(bccAddresses[i]);
		}
	}


	public void setAuthentication(javax.mail.Authenticator authentication)
	{
		this.authentication = authentication;
	}


	public void setPort(int port)
	{
		this.port = port;
	}


	/**
	 * Method setAttachments
	 * @param fileNames
	 * @throws MessagingException
	 */
	public void setAttachments(String[] fileNames) throws MessagingException
	{
		// Replaces any earlier attachments. Each entry becomes one body part named after the last
		// path component of its file name, so "dir/a.txt" is sent as "a.txt".
		attachments = new MimeBodyPart[fileNames.length];
		for(int i=0; i<fileNames.length; i++)
		{
			attachments[i] = new MimeBodyPart();
			FileDataSource fds = new FileDataSource(fileNames[i]);
			attachments[i].setDataHandler(new DataHandler(fds));
			attachments[i].setFileName(fds.getName());
		}
	}


	public void setException(Exception e)
	{
		this.e = e;
	}


	public Exception getException() {
		return e;
	}


	/**
	 * Returns true after a successful send. It returns false only for a SendFailedException, which
	 * is stored; other MessagingExceptions propagate.
	 */
	public boolean sendMessage(String subject, String message) throws javax.mail.MessagingException
	{
		System.out.println("Host:        " + server + " (Port: " + port + "; Authentication: " + (authentication != null) + ")");
		System.out.println("From:        " + fromAddress);
		// Needs at least one to-address. An empty array makes this index throw, and the same holds
		// for non-null but empty cc, bcc or attachment arrays below.
		System.out.println("To:          " + toAddresses[0]);
		for(int i=1; i<toAddresses.length; i++)
			System.out.println("             " + toAddresses[i]);
		if(ccAddresses != null)
		{
			System.out.println("Cc:          " + ccAddresses[0]);
			for(int i=1; i<ccAddresses.length; i++)
				System.out.println("             " + ccAddresses[i]);
		}
		if(bccAddresses != null)
		{
			System.out.println("Bcc:         " + bccAddresses[0]);
			for(int i=1; i<bccAddresses.length; i++)
				System.out.println("             " + bccAddresses[i]);
		}
		if(attachments != null)
		{
			System.out.println("Attachments: " + attachments[0].getFileName());

			for(int i=1; i<attachments.length; i++)
				System.out.println("             " + attachments[i].getFileName());
		}
		System.out.println("Subject:     " + subject);
		System.out.println("Message:");
		System.out.println("========");
		System.out.println(message);
		System.out.println("------------------------------------------------");
		System.out.println("please stand by...");


		// Properties
		java.util.Properties props = System.getProperties();
  		// These are the JVM-wide system properties, so host and port stay set for any other code
  		// in the process.
  		props.put("mail.smtp.host", server);
  		String foundDefaultSMTP = new String();
  		props.put("mail.smtp.port", String.valueOf(port));

		// getDefaultInstance gives the process-wide default Session: it is created on the first
		// call and the same one is returned afterwards.
		Session session = Session.getDefaultInstance(props, authentication);
		session.setDebug(false);		  // keine Debug-Ausgabe der Kommunikation mit dem Mailserver
  		MimeMessage msg = new MimeMessage(session);
		msg.setFrom(fromAddress);
		msg.setRecipients(Message.RecipientType.TO, toAddresses);

		if(ccAddresses != null)
			msg.setRecipients(Message.RecipientType.CC, ccAddresses);

		if(bccAddresses != null)
			msg.setRecipients(Message.RecipientType.BCC, bccAddresses);


		msg.setSubject(subject);

		// The text goes in as the first body part and the attachments follow it, in array order.
		MimeBodyPart messagePart = new MimeBodyPart();
		messagePart.setText(message);
		Multipart mp = new MimeMultipart();
		mp.addBodyPart(messagePart);

		if(attachments != null)
		{
			for(int i=0; i<attachments.length; i++)
				mp.addBodyPart(attachments[i]);
		}

		msg.setContent(mp);

		msg.setSentDate(new Date());


		try
		{
			// Transport.send opens the connection using the session's host and port.
			Transport.send(msg);
			System.out.println("Message successful sent...");
			return true;
		}
		catch(SendFailedException e)
		{
			setException(e);
			return false;
		}
	}


	/**
	 * Method main
	 * @param argv
	 */
	public static void main (String[] argv)
	{
		try
		{
			String server 			= "smtp.mail.example";
			String from				= "Sender <sender@mail.example>";
			String temp				= "sender@mail.example";
			String to[] 			= {"sender@mail.example"};
			String subject 			= "Work in progress...2";
			String message 			= "This message was sent by JavaMail. \nJavaMail was developed in Feb. 2002 by Alex Example";
			String attachments[]	= {"C:\\class.bat" };

			// Demonstrates the usual order: construct, set attachments, then send. The boolean
			// result and getException are not checked here.
			JavaMail mail = new JavaMail(server, temp, to);
			mail.setAttachments(attachments);
			mail.sendMessage(subject, message);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
