// Stand-in for the gateway library's array template; not the real library.
package com.bosch.tt.icomdata.pojo;

import java.util.List;

/**
 * An arrayData answer: {"id","type":"arrayData","values":[...]}.
 */
public class ArrayDataTemplate {
    public String id;
    public List<String> values;
}
