/*
 * Stands in for the MARS database server, which cannot be had: the ClientConnector SOAP service
 * (rpc/encoded, as in ClientConnector.wsdl) on Axis's own SimpleAxisServer on localhost.
 * The database is a folder of GenePix files:
 *   data/experiment/subexperiment/class/slide.gpr      (raw bioassays)
 *   data/experiment/annotations.txt                    (experiment annotations, one a line)
 *   data/experiment/subexperiment/class/transformed/   (uploaded transformed datasets)
 *   data/experiment/files/upload type/                 (uploaded files)
 * An id is taken from the path of its folder or file. The settings file names the accepted user
 * and password, the data folder (relative to the settings file) and the upload types.
 * Start: see README.md, "Stand-ins under stubs/".
 * Axis reads the parameter names of this class from its bytecode and cannot read the constants of
 * Java 9 string concatenation or of lambdas, so this class uses neither.
 */
package at.ixdavan.genome.marsclientaxis.generated;

import at.ixdavan.genome.marsclient.vo.FileUploadVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.Vector;
import java.util.stream.Stream;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.namespace.QName;

import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class ClientConnectorSoapBindingImpl implements ClientConnectorSB
{
    private static final String FILES = "files";
    private static final String TRANSFORMED = "transformed";
    private static Properties settings_ = new Properties();
    private static Path data_;
    private static Set sessions_ = Collections.synchronizedSet(new HashSet());

    public static void main(String[] args) throws Exception
    {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/mars-server/server.properties"));
        System.out.println(new StringBuffer("MARS server stand-in at http://localhost:").append(args[0]).append("/axis/services/ClientConnector"));
        // the server thread is a daemon: wait until the program is stopped
        Thread.currentThread().join();
    }

    /**
     * Starts the service on localhost; port 0 takes a free port (see getServerSocket()).
     */
    public static SimpleAxisServer start(int port, File settingsFile) throws Exception
    {
        InputStream in = new FileInputStream(settingsFile);
        try {
            settings_.load(in);
        } finally {
            in.close();
        }
        data_ = settingsFile.toPath().resolveSibling(settings_.getProperty("data"));
        SimpleProvider config = new SimpleProvider();
        TypeMapping mapping = (TypeMapping)config.getTypeMappingRegistry().getOrMakeTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
        Class[] beans = {ExperimentDTO.class, SubexperimentDTO.class, ExperimentClassDTO.class, RawbioassayDTO.class, ExperimentClassRawbioassayDTO.class,
                TRawbioassayDTO.class, LabeledextractDTO.class, SubmitterDTO.class, ExperimentannotationDTO.class, FileUploadDTO.class, FileUploadTypeVO.class, FileUploadVO.class};
        for (int i = 0; i < beans.length; i++) {
            QName xmlType = new QName("urn:".concat(beans[i].getSimpleName()), beans[i].getSimpleName());
            mapping.register(beans[i], xmlType, new BeanSerializerFactory(beans[i], xmlType), new BeanDeserializerFactory(beans[i], xmlType));
        }
        SOAPService service = new SOAPService(new RPCProvider());
        service.setOption("className", ClientConnectorSoapBindingImpl.class.getName());
        service.setOption("allowedMethods", "isAlive login getAllExperiments getAllSubExperiments getAllExperimentClasses getAllExperimentClassRawbioassays "
                + "getAllExperimentClassTransformedbioassays getSpotRawdata getTransformedDataMatrixInStanfordFormat getRawbioassayDetailed "
                + "addTransformedRawdataset addFile getFileUploadTypes");
        config.deployService("ClientConnector", service);
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(config);
        server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        server.start(true);
        return server;
    }

    public boolean isAlive()
    {
        return Files.isDirectory(data_);
    }

    public String login(String user, String password, String ipAddress)
    {
        if (!settings_.getProperty("user").equals(user) || !settings_.getProperty("password").equals(password))
            return null;
        String authenticationId = UUID.randomUUID().toString();
        sessions_.add(user.concat("\n").concat(authenticationId));
        return authenticationId;
    }

    public ExperimentDTO[] getAllExperiments(String login, String authenticationId) throws RemoteException
    {
        check(login, authenticationId);
        List experiments = new ArrayList();
        for (Iterator it = list(data_, true).iterator(); it.hasNext();) {
            Path experiment = (Path)it.next();
            try {
                List annotations = new ArrayList();
                if (Files.exists(experiment.resolve("annotations.txt")))
                    for (Iterator lines = Files.readAllLines(experiment.resolve("annotations.txt")).iterator(); lines.hasNext();)
                        annotations.add(new ExperimentannotationDTO((String)lines.next()));
                List fileUploads = new ArrayList();
                for (Iterator types = list(experiment.resolve(FILES), true).iterator(); types.hasNext();) {
                    Path type = (Path)types.next();
                    for (Iterator files = list(type, false).iterator(); files.hasNext();) {
                        Path file = (Path)files.next();
                        fileUploads.add(new FileUploadDTO(id(file), type.getFileName().toString(), file.getFileName().toString()));
                    }
                }
                experiments.add(new ExperimentDTO(id(experiment), experiment.getFileName().toString(), new SubmitterDTO(Files.getOwner(experiment).getName()),
                        (ExperimentannotationDTO[])annotations.toArray(new ExperimentannotationDTO[0]), (FileUploadDTO[])fileUploads.toArray(new FileUploadDTO[0])));
            } catch (Exception e) {
                throw new RemoteException("Could not read experiment ".concat(experiment.toString()), e);
            }
        }
        return (ExperimentDTO[])experiments.toArray(new ExperimentDTO[0]);
    }

    public SubexperimentDTO[] getAllSubExperiments(String login, String authenticationId, Long experimentId) throws RemoteException
    {
        check(login, authenticationId);
        List subexperiments = new ArrayList();
        for (Iterator it = list(find(experimentId), true).iterator(); it.hasNext();) {
            Path subexperiment = (Path)it.next();
            if (!subexperiment.getFileName().toString().equals(FILES))
                subexperiments.add(new SubexperimentDTO(id(subexperiment), subexperiment.getFileName().toString()));
        }
        return (SubexperimentDTO[])subexperiments.toArray(new SubexperimentDTO[0]);
    }

    public ExperimentClassDTO[] getAllExperimentClasses(String login, String authenticationId, Long subexperimentId) throws RemoteException
    {
        check(login, authenticationId);
        List classes = new ArrayList();
        for (Iterator it = list(find(subexperimentId), true).iterator(); it.hasNext();) {
            Path experimentClass = (Path)it.next();
            classes.add(new ExperimentClassDTO(id(experimentClass), experimentClass.getFileName().toString()));
        }
        return (ExperimentClassDTO[])classes.toArray(new ExperimentClassDTO[0]);
    }

    public ExperimentClassRawbioassayDTO[] getAllExperimentClassRawbioassays(String login, String authenticationId, Long experimentClassId) throws RemoteException
    {
        check(login, authenticationId);
        List rawbioassays = new ArrayList();
        for (Iterator it = list(find(experimentClassId), false).iterator(); it.hasNext();) {
            Path slide = (Path)it.next();
            if (slide.getFileName().toString().endsWith(".gpr"))
                rawbioassays.add(new ExperimentClassRawbioassayDTO(id(slide), new RawbioassayDTO(id(slide), slide.getFileName().toString(), experimentClassId, null)));
        }
        return (ExperimentClassRawbioassayDTO[])rawbioassays.toArray(new ExperimentClassRawbioassayDTO[0]);
    }

    public TRawbioassayDTO[] getAllExperimentClassTransformedbioassays(String login, String authenticationId, Long experimentClassId) throws RemoteException
    {
        check(login, authenticationId);
        List tRawbioassays = new ArrayList();
        for (Iterator it = list(find(experimentClassId).resolve(TRANSFORMED), false).iterator(); it.hasNext();) {
            Path info = (Path)it.next();
            if (!info.getFileName().toString().endsWith(".properties")) continue;
            Properties p = load(info);
            String[] ids = p.getProperty("rawbioassays").split(",");
            long[] rawbioassays = new long[ids.length];
            for (int i = 0; i < ids.length; i++)
                rawbioassays[i] = Long.parseLong(ids[i]);
            tRawbioassays.add(new TRawbioassayDTO(id(dataFile(info)), p.getProperty("name"), p.getProperty("description"), p.getProperty("methodlog"),
                    p.getProperty("applicationName"), p.getProperty("applicationVersion"), rawbioassays));
        }
        return (TRawbioassayDTO[])tRawbioassays.toArray(new TRawbioassayDTO[0]);
    }

    /**
     * The slide's GenePix file with the column CommonrawbioassaydataIDs added: the database id of
     * each spot, here its row in the file, the same on every slide of one array layout.
     */
    public DataHandler getSpotRawdata(String login, String authenticationId, Long rawbioassayId, Long experimentClassId, Vector fields, Vector criteria, String method) throws RemoteException
    {
        check(login, authenticationId);
        List lines = readLines(find(rawbioassayId));
        String[] counts = ((String)lines.get(1)).trim().split("\\s+");
        int columnNames = Integer.parseInt(counts[0]) + 2;
        lines.set(1, counts[0].concat("\t").concat(String.valueOf(Integer.parseInt(counts[1]) + 1)));
        StringBuffer file = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            file.append((String)lines.get(i));
            if (i == columnNames) file.append("\t\"CommonrawbioassaydataIDs\"");
            if (i > columnNames) file.append('\t').append(i - columnNames);
            file.append("\r\n");
        }
        return new DataHandler(new ByteArrayDataSource(file.toString().getBytes(StandardCharsets.ISO_8859_1), "text/plain"));
    }

    /**
     * One row per gene (UID, NAME, GWEIGHT) and one column of ratios per transformed raw
     * bioassay, in the order of their ids.
     */
    public DataHandler getTransformedDataMatrixInStanfordFormat(String login, String authenticationId, HashMap rawbioassayIds, String method) throws RemoteException
    {
        check(login, authenticationId);
        List ids = new ArrayList(new TreeMap(rawbioassayIds).keySet());
        StringBuffer header = new StringBuffer("UID\tNAME\tGWEIGHT");
        StringBuffer weights = new StringBuffer("EWEIGHT\t\t");
        LinkedHashMap genes = new LinkedHashMap();
        for (int column = 0; column < ids.size(); column++) {
            Path data = find((Long)ids.get(column));
            header.append('\t').append(load(info(data)).getProperty("name"));
            weights.append("\t1");
            List lines = readLines(data);
            // MarsUploadSlide: two header lines, the column names, then id, gene id, gene name,
            // two intensities and the ratio
            for (int i = 3; i < lines.size(); i++) {
                String[] cells = ((String)lines.get(i)).split("\t");
                String[] row = (String[])genes.get(cells[1]);
                if (row == null) {
                    row = new String[ids.size() + 1];
                    Arrays.fill(row, "");
                    row[0] = cells[2];
                    genes.put(cells[1], row);
                }
                row[column + 1] = cells[5];
            }
        }
        StringBuffer matrix = header.append('\n').append(weights).append('\n');
        for (Iterator it = genes.keySet().iterator(); it.hasNext();) {
            String gene = (String)it.next();
            String[] row = (String[])genes.get(gene);
            matrix.append(gene).append('\t').append(row[0]).append("\t1");
            for (int i = 1; i < row.length; i++)
                matrix.append('\t').append(row[i]);
            matrix.append('\n');
        }
        return new DataHandler(new ByteArrayDataSource(matrix.toString().getBytes(StandardCharsets.UTF_8), "text/plain"));
    }

    /**
     * The raw bioassay with one labeled extract per scanned wavelength of its GenePix header.
     */
    public ExperimentClassRawbioassayDTO getRawbioassayDetailed(String login, String authenticationId, Long rawbioassayId, Long experimentClassId) throws RemoteException
    {
        check(login, authenticationId);
        Path slide = find(rawbioassayId);
        List labeledExtracts = new ArrayList();
        for (Iterator it = readLines(slide).iterator(); it.hasNext();) {
            String line = ((String)it.next()).replace("\"", "");
            if (line.startsWith("Wavelengths="))
                for (Iterator w = Arrays.asList(line.substring(12).split("\t")).iterator(); w.hasNext();)
                    labeledExtracts.add(new LabeledextractDTO(((String)w.next()).concat(" nm")));
        }
        return new ExperimentClassRawbioassayDTO(rawbioassayId, new RawbioassayDTO(rawbioassayId, slide.getFileName().toString(), experimentClassId,
                (LabeledextractDTO[])labeledExtracts.toArray(new LabeledextractDTO[0])));
    }

    /**
     * Stores the dataset in the class's "transformed" folder under the slide name of its first
     * line ("slide name=..."), with its description beside it.
     */
    public void addTransformedRawdataset(String login, String authenticationId, DataHandler data, String applicationName, String applicationVersion, String methodLog, String description, Vector rawbioassayIds, Long experimentClassId) throws RemoteException
    {
        check(login, authenticationId);
        try {
            Path folder = Files.createDirectories(find(experimentClassId).resolve(TRANSFORMED));
            Path file = Files.createTempFile(folder, "dataset", ".txt");
            save(data, file);
            String firstLine = (String)readLines(file).get(0);
            String name = firstLine.startsWith("slide name=") ? firstLine.substring(11) : file.getFileName().toString();
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < rawbioassayIds.size(); i++)
                ids.append(i > 0 ? "," : "").append(rawbioassayIds.get(i));
            Properties p = new Properties();
            p.setProperty("name", name);
            p.setProperty("applicationName", applicationName);
            p.setProperty("applicationVersion", applicationVersion);
            p.setProperty("methodlog", methodLog);
            p.setProperty("description", description);
            p.setProperty("rawbioassays", ids.toString());
            // written aside and moved in whole, so that a listing never reads a half-written file
            Path tmp = Files.createTempFile(folder, "dataset", ".tmp");
            OutputStream out = new FileOutputStream(tmp.toFile());
            try {
                p.store(out, null);
            } finally {
                out.close();
            }
            Files.move(tmp, info(file), StandardCopyOption.ATOMIC_MOVE);
        } catch (Exception e) {
            throw new RemoteException("Could not store the dataset", e);
        }
    }

    public void addFile(String login, String authenticationId, DataHandler data, FileUploadVO fileUpload) throws RemoteException
    {
        check(login, authenticationId);
        try {
            Path folder = Files.createDirectories(find(fileUpload.getExperimentId()).resolve(FILES).resolve(fileUpload.getUploadtype()));
            save(data, folder.resolve(new File(fileUpload.getFilename()).getName()));
        } catch (Exception e) {
            throw new RemoteException("Could not store the file", e);
        }
    }

    /**
     * From the setting uploadtypes: "display name:folder" pairs separated by commas.
     */
    public FileUploadTypeVO[] getFileUploadTypes(String login, String authenticationId) throws RemoteException
    {
        check(login, authenticationId);
        String[] types = settings_.getProperty("uploadtypes").split(",");
        FileUploadTypeVO[] result = new FileUploadTypeVO[types.length];
        for (int i = 0; i < types.length; i++)
            result[i] = new FileUploadTypeVO(types[i].split(":")[0], types[i].split(":")[1]);
        return result;
    }

    private static void check(String login, String authenticationId) throws RemoteException
    {
        if (!sessions_.contains(String.valueOf(login).concat("\n").concat(String.valueOf(authenticationId))))
            throw new RemoteException("Not logged in");
    }

    private static Long id(Path path)
    {
        return Long.valueOf(data_.relativize(path).toString().hashCode() & 0x7fffffffL);
    }

    private static Path find(Long id) throws RemoteException
    {
        try (Stream<Path> paths = Files.walk(data_)) {
            for (Iterator<Path> it = paths.iterator(); it.hasNext();) {
                Path path = it.next();
                if (id(path).equals(id)) return path;
            }
            throw new RemoteException("No entry with id ".concat(String.valueOf(id)));
        } catch (java.io.IOException e) {
            throw new RemoteException("Could not read the data folder", e);
        }
    }

    /**
     * The folders or the files in a folder, sorted by name; none if it does not exist.
     */
    private static List list(Path folder, boolean folders) throws RemoteException
    {
        if (!Files.isDirectory(folder)) return new ArrayList();
        try (Stream<Path> paths = Files.list(folder)) {
            List result = new ArrayList();
            for (Iterator<Path> it = paths.sorted().iterator(); it.hasNext();) {
                Path path = it.next();
                if (Files.isDirectory(path) == folders) result.add(path);
            }
            return result;
        } catch (java.io.IOException e) {
            throw new RemoteException("Could not read ".concat(folder.toString()), e);
        }
    }

    private static List readLines(Path file) throws RemoteException
    {
        try {
            return Files.readAllLines(file, StandardCharsets.ISO_8859_1);
        } catch (java.io.IOException e) {
            throw new RemoteException("Could not read ".concat(file.toString()), e);
        }
    }

    private static Path info(Path dataFile)
    {
        return dataFile.resolveSibling(dataFile.getFileName().toString().concat(".properties"));
    }

    private static Path dataFile(Path info)
    {
        String name = info.getFileName().toString();
        return info.resolveSibling(name.substring(0, name.length() - ".properties".length()));
    }

    private static Properties load(Path file) throws RemoteException
    {
        Properties p = new Properties();
        try (InputStream in = Files.newInputStream(file)) {
            p.load(in);
        } catch (java.io.IOException e) {
            throw new RemoteException("Could not read ".concat(file.toString()), e);
        }
        return p;
    }

    private static void save(DataHandler data, Path file) throws java.io.IOException
    {
        try (OutputStream out = Files.newOutputStream(file)) {
            data.writeTo(out);
        }
    }
}
