/**
 * ExperimentDTO.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package at.ixdavan.genome.marsclientaxis.generated;

/**
 * Serializable bean for an experiment: an id, a name, one nested submitter, and two arrays of
 * nested annotation and file-upload DTOs. equals and hashCode cover all five fields, and Axis maps
 * them through the static typeDesc below.
 */
public class ExperimentDTO  implements java.io.Serializable {
    private java.lang.Long id;

    private java.lang.String name;

    private at.ixdavan.genome.marsclientaxis.generated.SubmitterDTO submitter;

    /**
     * May be null or empty. equals tells these two cases apart, yet neither adds anything to
     * hashCode.
     */
    private at.ixdavan.genome.marsclientaxis.generated.ExperimentannotationDTO[] annotations;

    /**
     * Follows the same null and empty rules as annotations.
     */
    private at.ixdavan.genome.marsclientaxis.generated.FileUploadDTO[] fileUploads;

    public ExperimentDTO() {
    }

    public ExperimentDTO(
           java.lang.Long id,
           java.lang.String name,
           at.ixdavan.genome.marsclientaxis.generated.SubmitterDTO submitter,
           at.ixdavan.genome.marsclientaxis.generated.ExperimentannotationDTO[] annotations,
           at.ixdavan.genome.marsclientaxis.generated.FileUploadDTO[] fileUploads) {
           this.id = id;
           this.name = name;
           this.submitter = submitter;
           // The arrays are stored by reference without copying, so later changes to the caller's
           // arrays show through this object and alter its equals and hashCode results.
           this.annotations = annotations;
           this.fileUploads = fileUploads;
    }


    /**
     * Gets the id value for this ExperimentDTO.
     * 
     * @return id
     */
    public java.lang.Long getId() {
        return id;
    }


    /**
     * Sets the id value for this ExperimentDTO.
     * 
     * @param id
     */
    public void setId(java.lang.Long id) {
        this.id = id;
    }


    /**
     * Gets the name value for this ExperimentDTO.
     * 
     * @return name
     */
    public java.lang.String getName() {
        return name;
    }


    /**
     * Sets the name value for this ExperimentDTO.
     * 
     * @param name
     */
    public void setName(java.lang.String name) {
        this.name = name;
    }


    /**
     * Gets the submitter value for this ExperimentDTO.
     * 
     * @return submitter
     */
    public at.ixdavan.genome.marsclientaxis.generated.SubmitterDTO getSubmitter() {
        return submitter;
    }


    /**
     * Sets the submitter value for this ExperimentDTO.
     * 
     * @param submitter
     */
    public void setSubmitter(at.ixdavan.genome.marsclientaxis.generated.SubmitterDTO submitter) {
        this.submitter = submitter;
    }


    /**
     * Gets the annotations value for this ExperimentDTO.
     * 
     * @return annotations
     */
    public at.ixdavan.genome.marsclientaxis.generated.ExperimentannotationDTO[] getAnnotations() {
        // Returns the stored array itself, so writing into its elements changes this object's
        // state.
        return annotations;
    }


    /**
     * Sets the annotations value for this ExperimentDTO.
     * 
     * @param annotations
     */
    public void setAnnotations(at.ixdavan.genome.marsclientaxis.generated.ExperimentannotationDTO[] annotations) {
        this.annotations = annotations;
    }


    /**
     * Gets the fileUploads value for this ExperimentDTO.
     * 
     * @return fileUploads
     */
    public at.ixdavan.genome.marsclientaxis.generated.FileUploadDTO[] getFileUploads() {
        return fileUploads;
    }


    /**
     * Sets the fileUploads value for this ExperimentDTO.
     * 
     * @param fileUploads
     */
    public void setFileUploads(at.ixdavan.genome.marsclientaxis.generated.FileUploadDTO[] fileUploads) {
        this.fileUploads = fileUploads;
    }

    /**
     * Holds the object being compared while equals runs. Nested DTO and element comparisons that
     * loop back to this instance then hit the guard instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so that the guard field is used by one call on this instance at a time. It is
     * reset to null before the method returns.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof ExperimentDTO)) return false;
        ExperimentDTO other = (ExperimentDTO) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // During a comparison already in progress, the result is true only for the same object and
        // false for any other.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Scalar and nested fields must be null on both sides or equal by equals. The arrays use
        // Arrays.equals, which needs the same length and pairwise equal elements in order, with
        // null elements matching only null.
        _equals = true && 
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.name==null && other.getName()==null) || 
             (this.name!=null &&
              this.name.equals(other.getName()))) &&
            ((this.submitter==null && other.getSubmitter()==null) || 
             (this.submitter!=null &&
              this.submitter.equals(other.getSubmitter()))) &&
            ((this.annotations==null && other.getAnnotations()==null) || 
             (this.annotations!=null &&
              java.util.Arrays.equals(this.annotations, other.getAnnotations()))) &&
            ((this.fileUploads==null && other.getFileUploads()==null) || 
             (this.fileUploads!=null &&
              java.util.Arrays.equals(this.fileUploads, other.getFileUploads())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs, so that a cycle through a nested DTO or array element returns 0 for
     * this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus each non-null field's hash plus each array element's hash. int
        // addition wraps on overflow, which still gives a valid hash. For example, id 3, a null
        // name and submitter, and one annotation hashing to 4 give 1 + 3 + 4 = 8.
        int _hashCode = 1;
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        if (getSubmitter() != null) {
            _hashCode += getSubmitter().hashCode();
        }
        if (getAnnotations() != null) {
            // Walks the array by reflection, skipping null elements and elements that are
            // themselves arrays. Because the hashes are summed, [a, b] and [b, a] hash alike, even
            // though equals tells them apart by order.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAnnotations());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAnnotations(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFileUploads() != null) {
            // The same summing loop applied to the file uploads, with the same order-blind result.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getFileUploads());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFileUploads(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ExperimentDTO.class, true);

    static {
        // Registers this class's XML type and one nillable element for each of the five
        // properties. Each field name must match a getter and setter pair on this class.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:ExperimentDTO", "ExperimentDTO"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("id");
        elemField.setXmlName(new javax.xml.namespace.QName("", "id"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "long"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("submitter");
        elemField.setXmlName(new javax.xml.namespace.QName("", "submitter"));
        // The nested submitter is described by its own DTO's XML type, which Axis uses to choose
        // its serializer.
        elemField.setXmlType(new javax.xml.namespace.QName("urn:SubmitterDTO", "SubmitterDTO"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("annotations");
        elemField.setXmlName(new javax.xml.namespace.QName("", "annotations"));
        elemField.setXmlType(new javax.xml.namespace.QName("urn:ExperimentannotationDTO", "ExperimentannotationDTO"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("fileUploads");
        elemField.setXmlName(new javax.xml.namespace.QName("", "fileUploads"));
        elemField.setXmlType(new javax.xml.namespace.QName("urn:FileUploadDTO", "FileUploadDTO"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used. Each call returns a new serializer that reads the fields listed in
        // the shared typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Each call returns a new deserializer built from the same typeDesc, so reading and
        // writing agree on the field list.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
