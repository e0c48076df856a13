package com.renreren.merchant.oss;

import java.io.Serializable;

/**
 * A file to upload to object storage, or the result of its upload: index, ide and type are the
 * caller's own tags, carried over from the request to the result; paths is the local path before
 * the upload and the public URL after it.
 */
public class OssAddBean implements Serializable {
    private String index;
    /**
     * paths changes meaning with the upload: local path in the request, public URL in the result;
     * with no setters, the result is a new bean.
     */
    private String paths;
    private String ide;
    private String type;

    public OssAddBean(String index, String paths, String ide, String type) {
        this.index = index;
        this.paths = paths;
        this.ide = ide;
        this.type = type;
    }

    public String getIndex() {
        return index;
    }

    public String getPaths() {
        return paths;
    }

    public String getIde() {
        return ide;
    }

    public String getType() {
        return type;
    }
}
