// Stand-in for the gateway library's reference list template; not the real library.
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.block.Reference;

import java.util.List;

/**
 * A refEnum answer: {"id","type":"refEnum","references":[{"id"},...]}.
 */
public class RefEnumTemplate {
    public List<Reference> references;
}
