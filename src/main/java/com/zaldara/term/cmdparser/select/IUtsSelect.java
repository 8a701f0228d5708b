/*
 * A predicate that decides whether a pooled Uts may be picked for a request.
 */
package com.zaldara.term.cmdparser.select;

import com.zaldara.term.api.Uts;

public interface IUtsSelect {

	boolean filter(Uts _uts);

}
