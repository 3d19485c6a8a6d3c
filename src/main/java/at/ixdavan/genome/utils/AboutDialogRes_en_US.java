/*
 * Supplies the English (United States) text for the about dialog as a fixed table of key/value
 * string pairs, which the ListResourceBundle machinery turns into lookups. Because of the _en_US
 * suffix, ResourceBundle.getBundle with the base name at.ixdavan.genome.utils.AboutDialogRes and
 * an en_US locale resolves to this class. Other locales fall back along the usual candidate chain.
 * The only state is the static contents table, which getContents hands to the superclass when it
 * first builds its lookup map. A key that is missing here and in any parent bundle makes getString
 * throw MissingResourceException.
 */
package at.ixdavan.genome.utils;

import java.util.ListResourceBundle;

/**
 * About dialog properties file - english version.
 *
 */
public class AboutDialogRes_en_US extends ListResourceBundle
{
    /**
     * Rows are {key, value} pairs; the array is built as String[][] but typed Object[][], so
     * storing a non-String element would throw ArrayStoreException. Keys like java_version hold a
     * standard system property name (java.version). Label keys like Java_Runtime end in "\n\t", so
     * the next text starts indented on a new line. Underscore-prefixed keys like _Java_Runtime
     * repeat the label without that break, and dotted keys give short descriptions. Example: the
     * Amount_of_free_memory value, then 2048, then the kByte_n value gives "Amount of free memory
     * in system: \n\t2048kByte \n". The information.message.text value starts with a space, so 3
     * followed by it reads "3 file(s) successfully deleted!".
     */
    final static Object[][] contents = new String[][]
        {{"System_and_Environment_Information", "System and Environment Information"},
         
         {"systemInfoTab", "System Information"}, 
         {"OK", "OK"}, 
         {"okButton", "OK"},  
         {"Build", "Build"}, 
         {"AboutSplash", "AboutSplash"},
         {"Locale", "Current system locale used"},
         {"System_information", "System information not available!"},
         {"Amount_of_free_memory", "Amount of free memory in system: \n\t"},
         {"kByte_n", "kByte \n"},
         {"Amount_of_memory_in", "Amount of memory in JVM: \n\t"},
         {"java_version", "java.version"},
         {"Java_Runtime", "Java Runtime Environment version: \n\t"},
         {"_n", "\n"},
         {"java_vendor", "java.vendor"},
         {"Java_Runtime1", "Java Runtime Environment vendor: \n\t"},
         {"java_vendor_url", "java.vendor.url"},
         {"Java_vendor_URL_n_t", "Java vendor URL: \n\t"},
         {"java_home", "java.home"},
         {"Java_installation", "Java installation directory: \n\t"},
         {"java_vm_specification", "java.vm.specification.version"},
         {"Java_Virtual_Machine", "Java Virtual Machine specification version: \n\t"},
         {"java_vm_specification1", "java.vm.specification.vendor"},
         {"Java_Virtual_Machine1", "Java Virtual Machine specification vendor: \n\t"},
         {"java_vm_specification2", "java.vm.specification.name"},
         {"Java_Virtual_Machine2", "Java Virtual Machine specification name: \n\t"},
         {"java_vm_version", "java.vm.version"},
         {"Java_Virtual_Machine3", "Java Virtual Machine implementation version: \n\t"},
         {"java_vm_vendor", "java.vm.vendor"},
         {"Java_Virtual_Machine4", "Java Virtual Machine implementation vendor: \n\t"},
         {"java_vm_name", "java.vm.name"},
         {"Java_Virtual_Machine5", "Java Virtual Machine implementation name: \n\t"},
         {"java.heap.used", "Java heap used (in MB)"},
         {"java.heap.allocated", "Java heap allocated (in MB)"},
         {"java.maxmem.available", "Maximum memory available (in MB) "},
         {"java_specification", "java.specification.version"},
         {"Java_Runtime2", "Java Runtime Environment specification version: \n\t"},
         {"java_specification1", "java.specification.vendor"},
         {"Java_Runtime3", "Java Runtime Environment specification vendor: \n\t"},
         {"java_specification2", "java.specification.name"},
         {"Java_Runtime4", "Java Runtime Environment specification name: \n\t"},
         {"java_class_version", "java.class.version"},
         {"Java_class_format", "Java class format version number: \n\t"},
         {"java_class_path", "java.class.path"},
         {"Java_class_path_n_t", "Java class path: \n\t"},
         {"os_name", "os.name"},
         {"Operating_system_name", "Operating system name: \n\t"},
         {"os_arch", "os.arch"},
         {"Operating_system", "Operating system architecture: \n\t"},
         {"os_version", "os.version"},
         {"Operating_system1", "Operating system version: \n\t"},
         {"file_separator", "file.separator"},
         {"File_separator_on", "File separator ('/' on UNIX): \n\t"},
         {"file.separator", "File separator (for example, \"/\")"},
         {"path_separator", "path.separator"},
         {"Path_separator_on", "Path separator (':' on UNIX): \n\t"},
         {"line_separator", "line.separator"},
         {"Line_separator_n_on", "Line separator ('\n' on UNIX): \n\t"},
         {"user_name", "user.name"},
         {"User_s_account_name_n", "User's account name: \n\t"},
         {"user_home", "user.home"},
         {"User_s_home_directory", "User's home directory: \n\t"},
         {"user_dir", "user.dir"},
         {"user.dir", "User's current working directory"},
         {"User_s_current", "User's current working directory: \n\t"},

         {"_System_and", "System and Environment Information"},
         {"_OK", "OK"},
         {"_AboutSplash", "SplashScreen"},

         {"_System_information", "System information not available!"},
         {"_Amount_of_free_memory", "Amount of free memory in system: "},
         {"_kByte_n", "kByte "},
         {"_Amount_of_memory_in", "Amount of memory in JVM: "},
         {"_java_version", "java.version"},
         {"java.version", "Java version number"},
         {"_Java_Runtime", "Java Runtime Environment version: "},
         {"__n", "\n"},

         {"_java_vendor", "java.vendor"},
         {"_Java_Runtime1", "Java Runtime Environment vendor: "},
         {"_java_vendor_url", "java.vendor.url"},
         {"_Java_vendor_URL_n_t", "Java vendor URL: "},
         {"java.vendor.url", "Java vendor URL"},

         {"_java_home", "java.home"},
         {"_Java_installation", "Java installation directory: "},
         {"_java_vm_specification", "java.vm.specification.version"},
         {"_Java_Virtual_Machine", "Java Virtual Machine specification version: "},
         {"_java_vm_specification1", "java.vm.specification.vendor"},
         {"_Java_Virtual_Machine1", "Java Virtual Machine specification vendor: "},
         {"_java_vm_specification2", "java.vm.specification.name"},
         {"_Java_Virtual_Machine2", "Java Virtual Machine specification name: "},
         {"_java_vm_version", "java.vm.version"},
         {"_Java_Virtual_Machine3", "Java Virtual Machine implementation version: "},
         {"_java_vm_vendor", "java.vm.vendor"},
         {"java.vm.vendor", "Java virtual machine vendor"},
         {"java.vendor", "Java vendor-specific string"},
         {"_Java_Virtual_Machine4", "Java Virtual Machine implementation vendor: "},
         {"_java_vm_name", "java.vm.name"},
         {"java.vm.name", "Java virtual machine name"},
         {"java.vm.info", "Java virtual machine info"},
         {"_Java_Virtual_Machine5", "Java Virtual Machine implementation name: "},
         {"java.vm.version", "Java virtual machine version"},
         {"_java_specification", "java.specification.version"},
         {"_Java_Runtime2", "Java Runtime Environment specification version: "},

         {"_java_specification1", "java.specification.vendor"},
         {"_Java_Runtime3", "Java Runtime Environment specification vendor: "},
         {"_java_specification2", "java.specification.name"},
         {"_Java_Runtime4", "Java Runtime Environment specification name: "},
         {"java3DTitle", "Java 3D Title "},
         {"java3DVendor", "Java 3D Vendor "},
         {"java3DVersion", "Java 3D Version "},
         {"javaJDOMTitle", "Java JDOM Title "},
         {"javaJDOMVendor", "Java JDOM Vendor "},
         {"javaJDOMVersion", "Java JDOM Version "},
         {"javaJAITitle", "Java JAI Title "},
         {"javaJAIVendor", "Java JAI Vendor "},
         {"javaJAIVersion", "Java JAI Version "},

         {"_java_class_version", "java.class.version"},
         {"java.class.version", "Java class version number"},
         {"_Java_class_format", "Java class format version number: "},
         {"_java_class_path", "java.class.path"},
         {"java.class.path", "Java classpath"},
         {"_Java_class_path_n_t", "Java class path: "},
         {"java.home", "Java installation directory"},

         {"_os_name", "os.name"},
         {"_Operating_system_name", "Operating system name: "},
         {"os.name", "Operating system name"},
         {"_os_arch", "os.arch"},
         {"os.arch", "Operating system architectur"},
         {"_Operating_system", "Operating system architecture: "},
         {"_os_version", "os.version"},
         {"os.version", "Operating system version"},
         {"_Operating_system1", "Operating system version: "},
         {"_file_separator", "file.separator"},
         {"_File_separator_on", "File separator ('/' on UNIX): "},
         {"_path_separator", "path.separator"},
         {"path.separator", "Path separator (for example, \"\\:\")"},
         {"_Path_separator_on", "Path separator (':' on UNIX): "},
         {"_line_separator", "line.separator"},
         {"_Line_separator_n_on", "Line separator ('\n' on UNIX): "},
         {"line.separator", "Line separator"},
         {"_user_name", "user.name"},
         {"_User_s_account_name_n", "User's account name: "},
         {"User_account_name", "User account name"},

         {"_user_home", "user.home"},
         {"user.home", "User home directory"},
         {"user.timezone", "User timezone"},
         {"_User_s_home_directory", "User's home directory: "},
         {"_user_dir", "user.dir"},
         {"_User_s_current", "User's current working directory: "},
         {"user.language", "User language"},
         {"user.region", "User region"},
         {"forceGCButton", "Force GC"},
         {"forceGCButton.tooltip", "Perform garbage collection"},         
         {"nofiletodelete.message.text", "No files to delete!"},         
         {"deleteLogFilesButton", "Delete Log Files"},         
         {"deleteLogFilesButton.tooltip", "Delete old log files"},
         {"valueIdentifier", "Value"},    
         {"notdefinedproperty", "Property not accessable"},
         {"error.message.text", "An error occured during deleting files."},
         {"okButton.tooltip", "Close this dialog"},
         {"logFileTab", "Current log file"},
         {"emailLogFileTab", "Email log files"},
         {"propertyIdentifier", "Property"},
         {"infoTab", "Info"},
         {"error.message.title", "Error"},
         {"information.message.text", " file(s) successfully deleted!"},
         {"information.message.title", "Information"},
         {"sun.cpu.endian", "CPU endian"},
         {"sun.cpu.isalist", "CPU isalist"},          
         {"Number_of_Processors", "Number of processors "},                       
         {"IP_address", "IP address of this computer "},                       
         {"Computer_name", "Name of this computer "},
         {"Send_error", "Error sending e-mail"}};
        
    /**
     * getBundle's default loading instantiates the bundle reflectively through this public
     * no-argument constructor. Removing it or narrowing its access would make this class
     * unloadable for en_US, so lookups would fall back to a less specific bundle or fail. It does
     * no work of its own because all data lives in the static table.
     */
    public AboutDialogRes_en_US()
    {
    }

    /**
     * ListResourceBundle calls this when it first needs a value and copies each pair into its own
     * key map. A null key or value at that point causes a NullPointerException, and if a key were
     * listed twice the later pair would replace the earlier one. Dotted keys such as java.version
     * and underscore keys such as _java_version are separate entries from java_version, so each
     * resolves independently to its own text.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every instance sees the
        // same rows. An element changed through the returned reference alters the table that any
        // later lookup-map build will read.
        return contents;
    }
    

}
