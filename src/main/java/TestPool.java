import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.impl.pcss.PcssSession;

import java.util.ArrayList;
import java.util.List;

public class TestPool {

	public static void main(String[] args) {
		PoolItem itm = new PoolItem();
		// Both items are built from identical arguments but hold separate Uts objects.
		itm.setUts(UtsFactory.newInstanceByTerminalSystemType(null,(short) 0,new PcssSession("t",(byte)1,(byte)1,(byte)1),"","","t"));
		itm.setCanUse(true);
		PoolItem itm2=new PoolItem();
		itm2.setUts(UtsFactory.newInstanceByTerminalSystemType(null,(short) 0,new PcssSession("t",(byte)1,(byte)1,(byte)1),"","","t"));
		itm2.setCanUse(true);
		List lst=new ArrayList();
		lst.add(itm);
		// indexOf calls itm2.equals on each element; items of the same session key are equal, so it
		// finds itm.
		PoolItem item=(PoolItem)lst.get(lst.indexOf(itm2));
		System.out.println(item.isCanUse());
		itm2.setCanUse(false);
		System.out.println(item.isCanUse());
		// remove also compares with equals, so it takes itm out.
		lst.remove(itm2);
		lst.add(itm2);
		// After the add, indexOf finds itm2 itself.
		item=(PoolItem)lst.get(lst.indexOf(itm2));
		System.out.println(item.isCanUse());
	}
}
