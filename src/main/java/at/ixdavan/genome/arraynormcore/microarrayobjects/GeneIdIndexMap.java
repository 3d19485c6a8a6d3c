package at.ixdavan.genome.arraynormcore.microarrayobjects;

import java.util.HashMap;
import java.util.Vector;

/**
 * GeneId object which contains a hashmap for unique ids and indices
 * <br>
 * Title: GeneIdIndexMap.java
 * <br>
 * Description: GeneId object which contains a hashmap for unique ids and
 * indices.
 */
public class GeneIdIndexMap extends HashMap{

    /**
     * Parallel per-row arrays. Row i of each array describes the same spot, and index_ gives that
     * row's position.
     */
    String[] gene_id_;
    String[] gene_name_;
    int[] mars_id_;
    int[] is_ctrl_;

    // Attributes of the HashMap
    String key_;
    Vector indices_;
    /**
     * The four *_vec_ vectors are filled in step. Entry k of each one describes the k-th distinct
     * key, in the order that key was first seen.
     */
    Vector id_vec_ = new Vector();
    Vector name_vec_ = new Vector();
    Vector mars_vec_ = new Vector();
    Vector isctrl_vec_ = new Vector();
    int[] index_;

    /**
     * Constructor
     * @param gene_ids - the gene ids, duplicates are grouped under one key
     */
    public GeneIdIndexMap(String[] gene_ids, String[] gene_names, int[] mars_ids, int[] is_ctrl) {
        // These arrays are sized to gene_ids. Most are then replaced by the caller's own arrays,
        // so the other inputs must have at least gene_ids.length entries.
        gene_id_ = new String[gene_ids.length];
        mars_id_ = new int[gene_ids.length];
        gene_name_ = new String[gene_ids.length];
        index_ = new int[gene_id_.length];
        is_ctrl_ = new int[gene_ids.length];
        

        // This is a plain assignment, so the map shares the caller's array rather than copying it.
        gene_id_ = gene_ids;
        
        // Without mars ids, every row gets 0 and the unique mars id list is all zeros.
        if (mars_ids == null)
        {
            for (int i=0;i<mars_id_.length;i++)
            {
                mars_id_[i] = 0;
            }
        }
        else
        {
            // From here on, mars_ids is read by row index, so it must be at least as long as
            // gene_ids.
            mars_id_ = mars_ids;
        }
        gene_name_ = gene_names;
        
        // is_ctrl is never null-checked and is read by row index for each first occurrence of a
        // key.
        is_ctrl_ = is_ctrl;

        // Create the row index information
        for (int rowcounter = 0; rowcounter < index_.length; rowcounter++) {
            // Stored indices are plain row positions, e.g. row 4 stores 4.
            index_[rowcounter] = rowcounter;
        }

        // Fill the HashMap with Vectors containing the indices
        for (int rowcounter2 = 0; rowcounter2 < gene_id_.length; rowcounter2++) {
            // A null element in gene_ids throws a NullPointerException on the equals call below.
            key_ = gene_id_[rowcounter2];
            
            // Rows whose id is the literal text "null" are never grouped together. Row 3 becomes
            // "null3", row 7 becomes "null7", so each forms its own key.
            if (key_.equals("null"))
            {
                key_ = "null" + rowcounter2;
            }

            indices_ = (Vector)get(key_);

            // First occurrence of a key. Its name, mars id and control flag are taken from this
            // row only; later rows with the same key contribute just their index. Example: ids
            // A,B,A gives A->[0,2], B->[1], and unique ids [A,B].
            if (indices_ == null) {
                id_vec_.add(key_);
                name_vec_.add(gene_name_[rowcounter2]);
                mars_vec_.add(new Integer(mars_id_[rowcounter2]));
                isctrl_vec_.add(new Integer(is_ctrl_[rowcounter2]));
                indices_ = new Vector();
                indices_.add(new Integer(index_[rowcounter2]));
            } else {
                indices_.add(new Integer(index_[rowcounter2]));
            }

            // For a repeated key this puts back the same Vector already stored, so only the new
            // index is added.
            put(key_, indices_);
        }
        
        if (id_vec_!=null)
        {
        
        }
        if (name_vec_!=null)
        {
            
        }
        if (isctrl_vec_!=null)
        {
            
        }

    }
    
    /**
     * Leaves every field unset except the empty vectors. The map is empty, and the list getters
     * return empty arrays.
     */
    public GeneIdIndexMap()
    {
        
    }
    
    /**
     * Get the row indices from a key
     * @param key String
     * @return int[]
     */
    public int[] getIndicesFromKey(String key)
    {
        // Indices come back in ascending row order, because rows are added in order. Returns null
        // for an unknown key, never an empty array.
        Vector indic = (Vector)get(key);
        
        if (indic!=null)
        {
            int[] index = new int[indic.size()];
            Object[] ind_ob = indic.toArray();

            for (int i = 0; i < index.length; i++) {
                index[i] = ( (Integer) ind_ob[i]).intValue();
            }
            return index;
        }
        
        return null;
    }
    
    /**
     * Get the control flags of the unique ids
     * @return int[]
     */
    public int[] getListOfControls()
    {
        if (isctrl_vec_!=null)
        {
            Integer val;
            // Entry k is the control flag of the k-th unique id from getListOfUniqIds.
            int[] ctrl = new int[isctrl_vec_.size()];
            
            for (int i=0;i<ctrl.length;i++)
            {
                val = (Integer)isctrl_vec_.get(i);
                ctrl[i] = val.intValue();
            }
            
            return ctrl;
        }
        
        return null;
    }
    
    /**
     * Get a list of unique gene ids
     * @return String[]
     */
    public String[] getListOfUniqIds()
    {
        if (id_vec_!=null)
        {
            String str;
            // Same order as the other unique lists, so index k lines up across ids, names, mars
            // ids and controls.
            String[] uniq_ids = new String[id_vec_.size()];
            
            for (int i=0;i<uniq_ids.length;i++)
            {
                str = (String)id_vec_.get(i);
                uniq_ids[i] = str;
            }
            
            return uniq_ids;
        }
        
        return null;
    }
    
    /**
     * Get a list of unique mars ids
     * @return int[]
     */
    public int[] getListOfUniqMarsIDs()
    {
        if (name_vec_!=null)
        {
            Integer integer;
            // Entry k is the mars id of the first row that carried the k-th unique id.
            int[] uniq_marsids = new int[mars_vec_.size()];
            
            for (int i=0;i<uniq_marsids.length;i++)
            {
                integer = (Integer)mars_vec_.get(i);
                uniq_marsids[i] = integer.intValue();
            }
            
            return uniq_marsids;
        }
        
        return null;
    }
    
    /**
     * Get a list of unique gene names
     * @return String[]
     */
    public String[] getListOfUniqNames()
    {
        if (name_vec_!=null)
        {
            String str;
            // Entry k is the name of the first row that carried the k-th unique id. Names of later
            // duplicate rows are not kept.
            String[] uniq_names = new String[name_vec_.size()];
            
            for (int i=0;i<uniq_names.length;i++)
            {
                str = (String)name_vec_.get(i);
                uniq_names[i] = str;
            }
            
            return uniq_names;
        }
        
        return null;
    }
}
