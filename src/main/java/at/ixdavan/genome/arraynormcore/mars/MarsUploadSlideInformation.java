/*
 * Holds five pieces of slide information for an upload: two ids, a file name, a file history and
 * additional file information. The accessors store and return values with no checks, and every
 * field stays null until its setter runs.
 */
package at.ixdavan.genome.arraynormcore.mars;

/**
 * In order to upload files onto the mars database some
 * slide associated information is needed. This is provided
 * here.
 **/

public class MarsUploadSlideInformation
{
    /**
     * Both ids are boxed Long, so unboxing an unset one into a primitive long throws
     * NullPointerException.
     */
    private Long class_id_;
    private Long microarray_id_;
    private String file_name_;
    private String file_history_;
    private String file_add_info_;


    public MarsUploadSlideInformation() {
    }

    public Long getClass_id_() {
        return class_id_;
    }

    public String getFile_add_info_() {
        return file_add_info_;
    }

    public String getFile_history_() {
        return file_history_;
    }

    public String getFile_name_() {
        return file_name_;
    }

    public Long getMicroarray_id_() {
        return microarray_id_;
    }

    public void setClass_id_(Long class_id_) {
        this.class_id_ = class_id_;
    }

    public void setFile_add_info_(String file_add_info_) {
        this.file_add_info_ = file_add_info_;
    }

    public void setFile_history_(String file_history_) {
        this.file_history_ = file_history_;
    }

    public void setFile_name_(String file_name_) {
        this.file_name_ = file_name_;
    }

    public void setMicroarray_id_(Long microarray_id_) {
        this.microarray_id_ = microarray_id_;
    }

}
