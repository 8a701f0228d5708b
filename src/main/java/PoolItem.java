import com.zaldara.term.api.Uts;

/**
 * 代表了连接池内的一个连接
 * 
 */
class PoolItem {
	private Uts uts = null;

	private boolean canUse = false;

	private String key;
	
	public String getKey() {
		return key;
	}
	
	public boolean isCanUse() {
		return canUse;
	}

	public void setCanUse(boolean b) {
		canUse = b;
	}

	public Uts getUts() {
		return uts;
	}

	public void setUts(final Uts uts) {
		this.uts = uts;
		// The key is the session identity string; equals compares it with a string or an item's key.
		key = uts.getSession().getSessionKey().identityString();
	}

	public String getUtsGroup() {
		return uts.getUtsGroup();
	}

	/**
	 * 与会话标识字符串或另一PoolItem的会话标识比较
	 */
	public boolean equals(final Object obj) {
		if (obj instanceof PoolItem)
			return key.equals(((PoolItem) obj).getKey());
		if (obj instanceof String) {
			return key.equals(obj);
		}
		return false;
	}
	
	public int hashCode() {
		// Hash comes from the session key object, not the key string, so it need not match
		// String.hashCode of the key.
		return uts.getSession().getSessionKey().hashCode();
	}
}
