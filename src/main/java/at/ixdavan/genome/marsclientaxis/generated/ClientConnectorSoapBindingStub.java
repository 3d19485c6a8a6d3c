/**
 * ClientConnectorSoapBindingStub.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclientaxis.generated;

/**
 * SOAP 1.1 RPC/encoded client proxy for the ClientConnector service, implementing each interface
 * method as one remote invocation. A static block fills _operations with thirteen operation
 * descriptors, one per method at a fixed index; each constructor fills four parallel vectors that
 * pair Java classes with XML types and their serializer factories. For every operation, createCall
 * builds a fresh Axis Call, copies the stub's endpoint, credentials, timeout, port name and
 * properties onto it, and registers the type mappings only on the stub's first call. The method
 * then selects its descriptor, passes its arguments in descriptor order, and casts or converts the
 * response. An endpoint must be set before any operation runs, otherwise it throws
 * NoEndPointException before a Call exists.
 */
public class ClientConnectorSoapBindingStub extends org.apache.axis.client.Stub implements at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSB {
    /**
     * The four vectors are parallel: entry i of each describes one mapping, namely the Java class,
     * the XML QName, the serializer factory and the deserializer factory, and createCall reads all
     * four by the same index, so adding to one without the others misaligns every later mapping.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Shared by all stub instances and written once in the static block; each operation method
     * reads one fixed slot, for example isAlive uses 0 and getFileUploadTypes uses 12.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // Thirteen slots for the thirteen operations; adding an operation requires enlarging this
        // array, or the init methods throw ArrayIndexOutOfBoundsException during class loading.
        _operations = new org.apache.axis.description.OperationDesc[13];
        // The two init methods fill disjoint slots, 0 to 9 and 10 to 12, so their order does not
        // matter, but both must run before any operation method reads _operations.
        _initOperationDesc1();
        _initOperationDesc2();
    }

    /**
     * Fills slots 0 to 9. The parameters of each descriptor are added in the same order as the
     * Object array its method passes to invoke, because RPC style matches arguments by position.
     */
    private static void _initOperationDesc1(){
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        oper = new org.apache.axis.description.OperationDesc();
        // isAlive takes no parameters and returns an XML Schema boolean, which the method later
        // unboxes to a primitive.
        oper.setName("isAlive");
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        oper.setReturnClass(boolean.class);
        // The return QName names the response element, which here has an empty namespace, like
        // every parameter element.
        oper.setReturnQName(new javax.xml.namespace.QName("", "isAliveReturn"));
        // Every descriptor in this class uses RPC style with encoded use, so each argument is
        // written as a typed element inside an operation wrapper named by the method's operation
        // QName.
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        // Slot 0 is the one isAlive selects with setOperation.
        _operations[0] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("login");
        // The constructor arguments are the unqualified element name, the IN mode, the
        // SOAP-encoding XML type, the Java class, and two false flags that keep the parameter out
        // of the SOAP header in both directions.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "user"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "password"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "ipAddress"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        // Three IN parameters in the order user, password, ipAddress, which login must reproduce
        // in its invoke argument array.
        oper.addParameter(param);
        // login returns a SOAP-encoding string, which the method casts straight to String.
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "loginReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[1] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getAllExperiments");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // The return type is the array QName that the constructor maps to ExperimentDTO[], so the
        // response can deserialize into that array class.
        oper.setReturnType(new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_ExperimentDTO"));
        oper.setReturnClass(at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getAllExperimentsReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[2] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getAllSubExperiments");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // experimentId is a SOAP-encoding long bound to java.lang.Long, so the boxed value, null
        // included, is handed to the serializer unchanged.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "experimentId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"), java.lang.Long.class, false, false);
        oper.addParameter(param);
        // ArrayOf_SubexperimentDTO is registered in the constructor with an array factory whose
        // element type is urn:SubexperimentDTO.
        oper.setReturnType(new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_SubexperimentDTO"));
        oper.setReturnClass(at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getAllSubExperimentsReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[3] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getAllExperimentClasses");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // The third parameter here is subexperimentId, not experimentId, although the element type
        // is the same long.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "subexperimentId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"), java.lang.Long.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_ExperimentClassDTO"));
        oper.setReturnClass(at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getAllExperimentClassesReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[4] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getAllExperimentClassRawbioassays");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // experimentClassId selects the class whose raw bioassays are returned as
        // ExperimentClassRawbioassayDTO[].
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "experimentClassId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"), java.lang.Long.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_ExperimentClassRawbioassayDTO"));
        oper.setReturnClass(at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getAllExperimentClassRawbioassaysReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[5] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getAllExperimentClassTransformedbioassays");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "experimentClassId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"), java.lang.Long.class, false, false);
        oper.addParameter(param);
        // Same inputs as slot 5 but a different result: an array of TRawbioassayDTO, mapped
        // through ArrayOf_TRawbioassayDTO.
        oper.setReturnType(new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_TRawbioassayDTO"));
        oper.setReturnClass(at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getAllExperimentClassTransformedbioassaysReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[6] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getSpotRawdata");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "rawbioassayId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"), java.lang.Long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "experimentClassId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"), java.lang.Long.class, false, false);
        oper.addParameter(param);
        // fields and criteria use the xml-soap Vector type, a collection mapping Axis provides
        // outside the SOAP-encoding namespace, so any element types the serializer can handle may
        // be placed in them.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "fields"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.apache.org/xml-soap", "Vector"), java.util.Vector.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "criteria"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.apache.org/xml-soap", "Vector"), java.util.Vector.class, false, false);
        oper.addParameter(param);
        // method is the seventh and last argument; the invoke call in getSpotRawdata passes the
        // seven values in this same order.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "method"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // The result is declared as a DataHandler, so the payload comes back as an
        // attachment-backed handler rather than inline typed data.
        oper.setReturnType(new javax.xml.namespace.QName("http://xml.apache.org/xml-soap", "DataHandler"));
        oper.setReturnClass(javax.activation.DataHandler.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getSpotRawdataReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[7] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getTransformedDataMatrixInStanfordFormat");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // rawbioassayIds travels as an xml-soap Map bound to java.util.HashMap, so the caller must
        // pass a HashMap specifically.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "rawbioassayIds"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.apache.org/xml-soap", "Map"), java.util.HashMap.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "method"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://xml.apache.org/xml-soap", "DataHandler"));
        oper.setReturnClass(javax.activation.DataHandler.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getTransformedDataMatrixInStanfordFormatReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[8] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getRawbioassayDetailed");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "rawbioassayId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"), java.lang.Long.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "experimentClassId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"), java.lang.Long.class, false, false);
        oper.addParameter(param);
        // Unlike the listing operations, this one returns a single ExperimentClassRawbioassayDTO,
        // using the bean QName registered in the constructor rather than an array type.
        oper.setReturnType(new javax.xml.namespace.QName("urn:ExperimentClassRawbioassayDTO", "ExperimentClassRawbioassayDTO"));
        oper.setReturnClass(at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getRawbioassayDetailedReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        // Slot 9 is the last one this method fills; slots 10 to 12 are filled by
        // _initOperationDesc2.
        _operations[9] = oper;

    }

    /**
     * Fills slots 10 to 12: the two uploads, which return nothing, and getFileUploadTypes.
     */
    private static void _initOperationDesc2(){
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("addTransformedRawdataset");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // data is sent as a DataHandler, the uploaded content of the transformed dataset.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "data"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.apache.org/xml-soap", "DataHandler"), javax.activation.DataHandler.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "applicationName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "applicationVersion"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "methodLog"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "description"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // Here rawbioassayIds is an xml-soap Vector, whereas
        // getTransformedDataMatrixInStanfordFormat takes the same name as a Map.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "rawbioassayIds"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.apache.org/xml-soap", "Vector"), java.util.Vector.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "experimentClassId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"), java.lang.Long.class, false, false);
        oper.addParameter(param);
        // AXIS_VOID means no return value and no return QName, so the calling method only checks
        // the response for a RemoteException.
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[10] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("addFile");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "data"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://xml.apache.org/xml-soap", "DataHandler"), javax.activation.DataHandler.class, false, false);
        oper.addParameter(param);
        // The XML type urn:FileUploadVO must agree with the type declared in FileUploadVO's own
        // TypeDesc and with the bean mapping registered in the constructor.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "fileUpload"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("urn:FileUploadVO", "FileUploadVO"), at.ixdavan.genome.marsclient.vo.FileUploadVO.class, false, false);
        oper.addParameter(param);
        // addFile also returns nothing, so the server signals failure only through a fault.
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[11] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getFileUploadTypes");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "login"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "authenticationId"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // The result maps through ArrayOf_FileUploadTypeVO to FileUploadTypeVO[].
        oper.setReturnType(new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_FileUploadTypeVO"));
        oper.setReturnClass(at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "getFileUploadTypesReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[12] = oper;

    }

    /**
     * Passing null makes the main constructor create a default Service, and no endpoint is stored,
     * so each operation throws NoEndPointException until cachedEndpoint is set.
     */
    public ClientConnectorSoapBindingStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    /**
     * this(service) must run first, as Java requires, which also fills the mapping vectors; the
     * endpoint URL is then stored in cachedEndpoint, where every operation checks for it.
     */
    public ClientConnectorSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    /**
     * Fills the four mapping vectors for this instance; nothing is registered with Axis here,
     * since createCall does that on the first call.
     */
    public ClientConnectorSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // With no Service given, the stub creates its own, so its type registry is not shared with
        // any other stub.
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
            java.lang.Class cls;
            javax.xml.namespace.QName qName;
            javax.xml.namespace.QName qName2;
            // Bean mappings store these factory classes themselves, while array mappings store
            // factory instances; createCall tells the two kinds apart with instanceof.
            java.lang.Class beansf = org.apache.axis.encoding.ser.BeanSerializerFactory.class;
            java.lang.Class beandf = org.apache.axis.encoding.ser.BeanDeserializerFactory.class;
            java.lang.Class enumsf = org.apache.axis.encoding.ser.EnumSerializerFactory.class;
            java.lang.Class enumdf = org.apache.axis.encoding.ser.EnumDeserializerFactory.class;
            java.lang.Class arraysf = org.apache.axis.encoding.ser.ArraySerializerFactory.class;
            java.lang.Class arraydf = org.apache.axis.encoding.ser.ArrayDeserializerFactory.class;
            java.lang.Class simplesf = org.apache.axis.encoding.ser.SimpleSerializerFactory.class;
            java.lang.Class simpledf = org.apache.axis.encoding.ser.SimpleDeserializerFactory.class;
            java.lang.Class simplelistsf = org.apache.axis.encoding.ser.SimpleListSerializerFactory.class;
            java.lang.Class simplelistdf = org.apache.axis.encoding.ser.SimpleListDeserializerFactory.class;
            // First of ten array mappings at indices 0 to 9; each pairs an ArrayOf_ QName and an
            // array class with an ArraySerializerFactory built for the element type.
            qName = new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_ExperimentannotationDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.ExperimentannotationDTO[].class;
            cachedSerClasses.add(cls);
            // qName is reused here for the element type given to the array factory; it is not
            // added to cachedSerQNames, so the vectors gain exactly one entry per mapping.
            qName = new javax.xml.namespace.QName("urn:ExperimentannotationDTO", "ExperimentannotationDTO");
            // A null second QName leaves the array factory with only the element type.
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            // The deserializer factory needs no element type; it takes that from the registered
            // class and the incoming array.
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            qName = new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_ExperimentClassDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("urn:ExperimentClassDTO", "ExperimentClassDTO");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            qName = new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_ExperimentClassRawbioassayDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("urn:ExperimentClassRawbioassayDTO", "ExperimentClassRawbioassayDTO");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            qName = new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_ExperimentDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("urn:ExperimentDTO", "ExperimentDTO");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // FileUploadDTO arrays are registered although no operation in _operations declares
            // them as a parameter or return type.
            qName = new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_FileUploadDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.FileUploadDTO[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("urn:FileUploadDTO", "FileUploadDTO");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            qName = new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_FileUploadTypeVO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("urn:FileUploadTypeVO", "FileUploadTypeVO");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            qName = new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_LabeledextractDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.LabeledextractDTO[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("urn:LabeledextractDTO", "LabeledextractDTO");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            qName = new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_SubexperimentDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("urn:SubexperimentDTO", "SubexperimentDTO");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            qName = new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_TRawbioassayDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("urn:TRawbioassayDTO", "TRawbioassayDTO");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // Index 9, the last array mapping, binds ArrayOf_xsd_long to the primitive long[] with
            // xsd:long elements, not to Long[].
            qName = new javax.xml.namespace.QName("urn:ClientConnector", "ArrayOf_xsd_long");
            cachedSerQNames.add(qName);
            cls = long[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // Bean mappings start at index 10 and run to 21; each stores the bean factory classes,
            // which createCall registers through the Class overload.
            qName = new javax.xml.namespace.QName("urn:ExperimentannotationDTO", "ExperimentannotationDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.ExperimentannotationDTO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("urn:ExperimentClassDTO", "ExperimentClassDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // This bean QName is also the return type of getRawbioassayDetailed, so that operation
            // relies on this entry to deserialize its result.
            qName = new javax.xml.namespace.QName("urn:ExperimentClassRawbioassayDTO", "ExperimentClassRawbioassayDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("urn:ExperimentDTO", "ExperimentDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("urn:FileUploadDTO", "FileUploadDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.FileUploadDTO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("urn:FileUploadTypeVO", "FileUploadTypeVO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Index 16 maps FileUploadVO from the vo package under urn:FileUploadVO; without this
            // entry addFile's fileUpload argument would have no serializer.
            qName = new javax.xml.namespace.QName("urn:FileUploadVO", "FileUploadVO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclient.vo.FileUploadVO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("urn:LabeledextractDTO", "LabeledextractDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.LabeledextractDTO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // RawbioassayDTO and SubmitterDTO have bean mappings but no array mappings, unlike
            // most beans here.
            qName = new javax.xml.namespace.QName("urn:RawbioassayDTO", "RawbioassayDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("urn:SubexperimentDTO", "SubexperimentDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("urn:SubmitterDTO", "SubmitterDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.SubmitterDTO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Index 21, the last entry; the vectors now hold 22 mappings, 10 array and 12 bean.
            qName = new javax.xml.namespace.QName("urn:TRawbioassayDTO", "TRawbioassayDTO");
            cachedSerQNames.add(qName);
            cls = at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

    }

    /**
     * Builds the Call for one invocation; each operation method calls this once and then sets its
     * own descriptor, action and operation name on the result.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            // A new Call each time, so per-call settings such as the operation descriptor never
            // leak between invocations.
            org.apache.axis.client.Call _call = super._createCall();
            // Session maintenance is copied only when it was explicitly set on the stub, so an
            // unset stub leaves the Call's own default.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            // Username, password, endpoint, timeout and port name are each copied only when
            // non-null, so a missing value keeps the Call's default rather than being overwritten
            // with null.
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Copies every custom property set on the stub; the keys are cast to String, so a
            // non-String key throws ClassCastException, which the catch below turns into an
            // AxisFault.
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            // The type mapping information is actually registered in
            // the TypeMappingRegistry of the service, which
            // is the reason why registration is only needed for the first call.
            synchronized (this) {
                // firstCall() is checked and the registration done under the stub's lock, so two
                // threads making their first calls at the same time do not both register the
                // mappings.
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
                    _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
                    // Walks the 22 entries by index and reads the matching class, QName and
                    // factories from the parallel vectors.
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        java.lang.Class cls = (java.lang.Class) cachedSerClasses.get(i);
                        javax.xml.namespace.QName qName =
                                (javax.xml.namespace.QName) cachedSerQNames.get(i);
                        java.lang.Object x = cachedSerFactories.get(i);
                        // Entries 10 to 21 hold factory classes and take this branch; entries 0 to
                        // 9 hold factory instances and take the next one; for example, index 0 is
                        // an ArraySerializerFactory instance, while index 16 holds
                        // BeanSerializerFactory.class.
                        if (x instanceof Class) {
                            java.lang.Class sf = (java.lang.Class)
                                 cachedSerFactories.get(i);
                            java.lang.Class df = (java.lang.Class)
                                 cachedDeserFactories.get(i);
                            // The final false is the force flag, so a mapping the registry already
                            // holds for this class and QName is not replaced.
                            _call.registerTypeMapping(cls, qName, sf, df, false);
                        }
                        else if (x instanceof javax.xml.rpc.encoding.SerializerFactory) {
                            org.apache.axis.encoding.SerializerFactory sf = (org.apache.axis.encoding.SerializerFactory)
                                 cachedSerFactories.get(i);
                            org.apache.axis.encoding.DeserializerFactory df = (org.apache.axis.encoding.DeserializerFactory)
                                 cachedDeserFactories.get(i);
                            // Same registration as above, but with the prebuilt factory objects
                            // that carry each array's element type.
                            _call.registerTypeMapping(cls, qName, sf, df, false);
                        }
                    }
                }
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            // Any Throwable raised while building or configuring the Call, including a class cast
            // in the loops above, reaches the caller as an AxisFault, a RemoteException, with the
            // original as its cause.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Reports the server's boolean answer; like every operation here it runs the endpoint check,
     * createCall, descriptor setup, invoke and result conversion steps in that order.
     */
    public boolean isAlive() throws java.rmi.RemoteException {
        // Checked before createCall, so without an endpoint no Call is built and, on a first call,
        // no type mappings are registered.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 0 is the isAlive descriptor; a wrong index would send this method's arguments under
        // another operation's parameter list.
        _call.setOperation(_operations[0]);
        // A SOAPAction header is sent with an empty URI; every operation in this class does the
        // same.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        // SOAP 1.1 is set on every call, not only on the first call as in createCall.
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The operation QName in the urn:ClientConnector namespace names the RPC wrapper element
        // in the request body.
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "isAlive"));

        // Request headers and attachments set on the stub are copied onto this Call before invoke.
        setRequestHeaders(_call);
        setAttachments(_call);
 // No arguments, matching the empty parameter list of descriptor 0.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {});

        // invoke can return a RemoteException as its result value instead of throwing it, so it is
        // rethrown here.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            // Response attachments are stored back on the stub, where the caller can read them
            // after this method returns.
            extractAttachments(_call);
            try {
                // A Boolean response unboxes directly; if the deserializer produced some other
                // type, the cast fails and JavaUtils.convert is used to coerce it to boolean.
                return ((java.lang.Boolean) _resp).booleanValue();
            } catch (java.lang.Exception _exception) {
                return ((java.lang.Boolean) org.apache.axis.utils.JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  // An AxisFault thrown by invoke or the steps above is rethrown unchanged; this catch adds
  // nothing to it.
  throw axisFaultException;
}
    }

    /**
     * Sends user, password and ipAddress to the server and returns its String answer.
     */
    public java.lang.String login(java.lang.String user, java.lang.String password, java.lang.String ipAddress) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[1]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "login"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The arguments are in the order of descriptor 1's parameters, since RPC style pairs them by
 // position.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {user, password, ipAddress});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // A null response casts to null without error, so login may return null.
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                // Reached only when the response is not a String, for example another simple type
                // the deserializer produced; JavaUtils.convert then attempts the coercion.
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Returns the experiments visible to the given login and authenticationId as an ExperimentDTO
     * array.
     */
    public at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO[] getAllExperiments(java.lang.String login, java.lang.String authenticationId) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[2]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "getAllExperiments"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // Both strings go into the request as given; the server decides whether they are accepted.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // The array mapping registered at index 3 lets the response deserialize straight
                // into ExperimentDTO[], so this cast normally succeeds.
                return (at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO[]) _resp;
            } catch (java.lang.Exception _exception) {
                // Fallback for a response of another shape, which JavaUtils.convert tries to turn
                // into ExperimentDTO[].
                return (at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO[]) org.apache.axis.utils.JavaUtils.convert(_resp, at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO[].class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Returns the subexperiments for experimentId, using descriptor 3.
     */
    public at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO[] getAllSubExperiments(java.lang.String login, java.lang.String authenticationId, java.lang.Long experimentId) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[3]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "getAllSubExperiments"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // experimentId is a boxed Long and is passed through as it is, null included.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId, experimentId});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // Deserialized through the ArrayOf_SubexperimentDTO mapping at index 7.
                return (at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO[]) org.apache.axis.utils.JavaUtils.convert(_resp, at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO[].class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Same pattern with descriptor 4; the third argument is a subexperimentId and the result is
     * ExperimentClassDTO[].
     */
    public at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO[] getAllExperimentClasses(java.lang.String login, java.lang.String authenticationId, java.lang.Long subexperimentId) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[4]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "getAllExperimentClasses"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId, subexperimentId});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // Deserialized through the ArrayOf_ExperimentClassDTO mapping at index 1.
                return (at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO[]) org.apache.axis.utils.JavaUtils.convert(_resp, at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO[].class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Lists the raw bioassays of one experiment class with descriptor 5.
     */
    public at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO[] getAllExperimentClassRawbioassays(java.lang.String login, java.lang.String authenticationId, java.lang.Long experimentClassId) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[5]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "getAllExperimentClassRawbioassays"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId, experimentClassId});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // Deserialized through the ArrayOf_ExperimentClassRawbioassayDTO mapping at index
                // 2.
                return (at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO[]) org.apache.axis.utils.JavaUtils.convert(_resp, at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO[].class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Takes the same arguments as getAllExperimentClassRawbioassays but uses descriptor 6 and
     * returns TRawbioassayDTO[].
     */
    public at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO[] getAllExperimentClassTransformedbioassays(java.lang.String login, java.lang.String authenticationId, java.lang.Long experimentClassId) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[6]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "getAllExperimentClassTransformedbioassays"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId, experimentClassId});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // Deserialized through the ArrayOf_TRawbioassayDTO mapping at index 8.
                return (at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO[]) org.apache.axis.utils.JavaUtils.convert(_resp, at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO[].class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Downloads spot data for one raw bioassay within an experiment class; fields, criteria and
     * method are passed through to the server unchanged.
     */
    public javax.activation.DataHandler getSpotRawdata(java.lang.String login, java.lang.String authenticationId, java.lang.Long rawbioassayId, java.lang.Long experimentClassId, java.util.Vector fields, java.util.Vector criteria, java.lang.String method) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[7]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "getSpotRawdata"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // Seven arguments in descriptor 7's order: login, authenticationId, rawbioassayId,
 // experimentClassId, fields, criteria, method.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId, rawbioassayId, experimentClassId, fields, criteria, method});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            // Attachments are extracted before the cast, so the stub holds them even if the
            // conversion below fails.
            extractAttachments(_call);
            try {
                // The DataHandler gives access to the returned data; this method only casts it and
                // does not read it.
                return (javax.activation.DataHandler) _resp;
            } catch (java.lang.Exception _exception) {
                return (javax.activation.DataHandler) org.apache.axis.utils.JavaUtils.convert(_resp, javax.activation.DataHandler.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Requests a data matrix for the bioassays in rawbioassayIds, using descriptor 8 with the
     * Map-typed ids.
     */
    public javax.activation.DataHandler getTransformedDataMatrixInStanfordFormat(java.lang.String login, java.lang.String authenticationId, java.util.HashMap rawbioassayIds, java.lang.String method) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[8]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "getTransformedDataMatrixInStanfordFormat"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The HashMap is serialized as an xml-soap Map per descriptor 8.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId, rawbioassayIds, method});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // The returned DataHandler is handed to the caller unread, as in getSpotRawdata.
                return (javax.activation.DataHandler) _resp;
            } catch (java.lang.Exception _exception) {
                return (javax.activation.DataHandler) org.apache.axis.utils.JavaUtils.convert(_resp, javax.activation.DataHandler.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Fetches one raw bioassay in the context of an experiment class and returns a single DTO
     * rather than an array.
     */
    public at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO getRawbioassayDetailed(java.lang.String login, java.lang.String authenticationId, java.lang.Long rawbioassayId, java.lang.Long experimentClassId) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[9]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "getRawbioassayDetailed"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The two ids go in the order rawbioassayId, experimentClassId, matching descriptor 9.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId, rawbioassayId, experimentClassId});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // Deserialized through the bean mapping at index 12, not through an array mapping.
                return (at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO) _resp;
            } catch (java.lang.Exception _exception) {
                return (at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO) org.apache.axis.utils.JavaUtils.convert(_resp, at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Uploads a transformed dataset together with the application name, version, method log,
     * description, source bioassay ids and experiment class; nothing is returned.
     */
    public void addTransformedRawdataset(java.lang.String login, java.lang.String authenticationId, javax.activation.DataHandler data, java.lang.String applicationName, java.lang.String applicationVersion, java.lang.String methodLog, java.lang.String description, java.util.Vector rawbioassayIds, java.lang.Long experimentClassId) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[10]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "addTransformedRawdataset"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // Nine arguments in descriptor 10's order; swapping any two of the five string arguments would
 // still serialize, with the values under the wrong element names.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId, data, applicationName, applicationVersion, methodLog, description, rawbioassayIds, experimentClassId});

        // For a void operation the response is checked only for an embedded RemoteException; any
        // other value is ignored.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        // Runs only when no RemoteException came back, leaving the response attachments on the
        // stub.
        extractAttachments(_call);
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Uploads the content in data together with its FileUploadVO description; nothing is returned.
     */
    public void addFile(java.lang.String login, java.lang.String authenticationId, javax.activation.DataHandler data, at.ixdavan.genome.marsclient.vo.FileUploadVO fileUpload) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[11]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "addFile"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // fileUpload is serialized through the FileUploadVO bean mapping at index 16, which uses the
 // bean's own TypeDesc.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId, data, fileUpload});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        // As in addTransformedRawdataset, success is signalled only by the absence of a fault or
        // RemoteException.
        extractAttachments(_call);
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Returns the upload types the server offers, as FileUploadTypeVO[] via descriptor 12.
     */
    public at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO[] getFileUploadTypes(java.lang.String login, java.lang.String authenticationId) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[12]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("urn:ClientConnector", "getFileUploadTypes"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {login, authenticationId});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // Deserialized through the ArrayOf_FileUploadTypeVO mapping at index 5.
                return (at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO[]) org.apache.axis.utils.JavaUtils.convert(_resp, at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO[].class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  // As in every operation here, an AxisFault reaches the caller unchanged as a RemoteException.
  throw axisFaultException;
}
    }

}
