/*
 * Stores a keyed set of params and records for a node that can point to a parent node of the same
 * type, so nodes can be chained upward. It implements BaseModel and routes the value methods to
 * BaseModel.Helpers, while the accessors it overrides read its own fields. A new instance starts
 * with sort order -1, an empty key and two empty lists. Companion.create hands construction to
 * RealmModelInterface.Companion.create.
 */
package biz.i20.data.database.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.biz_i20_data_database_model_DCSortModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import kotlin.Pair;

public class DCSortModel extends RealmObject implements BaseModel, biz_i20_data_database_model_DCSortModelRealmProxyInterface
{
	public static final Companion Companion = new Companion();

	public static final class Companion
	{
		private Companion()
		{
		}

		public final DCSortModel create(Realm realm)
		{
			// The result is cast back to DCSortModel, since the shared factory is called with
			// DCSortModel.class.
			return (DCSortModel) RealmModelInterface.Companion
			   .create(RealmModelInterface.Companion, DCSortModel.class, realm,
			      null, 4, null);
		}
	}

	@PrimaryKey private int generatedId;
	private int id;
	/**
	 * Null until setParent runs; the constructor leaves it unset.
	 */
	private DCSortModel parent;
	private RealmList<DCParamModel> params;
	private RealmList<RealmRecord> access;
	/**
	 * Holds the key that getKey reads and setKey writes.
	 */
	private String type;

	public DCSortModel()
	{
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// The lists are created here, so a findParam scan on an unsaved instance iterates an empty
		// list rather than a null one.
		setSortOrderField(-1);
		setParams(new RealmList<>());
		setRecords(new RealmList<>());
		setKeyField("");
	}

	@Override
	public void replaceAll(Realm realm, Pair<String, ? extends Object>... params)
	{
		BaseModel.Helpers.replaceAll(this, realm, params);
	}

	@Override
	public String getString(String key)
	{
		return BaseModel.Helpers.getStringOrNull(this, key);
	}

	@Override
	public void deleteFromRealm(Realm realm)
	{
		BaseModel.Helpers.deleteFromRealm(this, realm);
	}

	/**
	 * BaseModel's getId also reaches this override, so both return the primary key.
	 */
	@Override
	public int getIdValue()
	{
		return realmGet$generatedId();
	}

	/**
	 * Overriding getParams ends the getParams and getParamsValue loop of the BaseModel defaults,
	 * so every param lookup in DefaultImpls reaches this field.
	 */
	@Override
	public RealmList<DCParamModel> getParams()
	{
		return realmGet$params();
	}

	/**
	 * Ends the record getter loop in the same way: getRecordsValue, getAttachments, getAccesses
	 * and getAccess all arrive here.
	 */
	@Override
	public RealmList<RealmRecord> getRecords()
	{
		return realmGet$access();
	}

	@Override
	public DCSortModel realmGet$parent()
	{
		return parent;
	}

	@Override
	public int realmGet$id()
	{
		return id;
	}

	@Override
	public int realmGet$generatedId()
	{
		return generatedId;
	}

	public final DCSortModel getParentValue()
	{
		return realmGet$parent();
	}

	/**
	 * With setKey and getKey both overridden, every key getter and setter default in BaseModel
	 * ends at the type field.
	 */
	@Override
	public void setKey(String key)
	{
		setKeyField(key);
	}

	@Override
	public RealmList<RealmRecord> realmGet$access()
	{
		return access;
	}

	@Override
	public String getKey()
	{
		return realmGet$type();
	}

	public void setSortOrderField(int value)
	{
		this.id = value;
	}

	@Override
	public Integer getInteger(String key)
	{
		return BaseModel.Helpers.getIntOrNull(this, key);
	}

	/**
	 * Replaces the BaseModel default that would go through getPosition, and reads the id field
	 * instead.
	 */
	@Override
	public int getSortOrderValue()
	{
		return realmGet$id();
	}

	@Override
	public Boolean getBoolean(String key, boolean accept)
	{
		return BaseModel.Helpers.getBooleanOrNull(this, key, accept);
	}

	public void setParentField(DCSortModel parent)
	{
		this.parent = parent;
	}

	@Override
	public String realmGet$type()
	{
		return type;
	}

	@Override
	public RealmList<DCParamModel> realmGet$params()
	{
		return params;
	}

	@Override
	public void saveToRealm(Realm realm)
	{
		BaseModel.Helpers.saveToRealm(this, realm);
	}

	public void setRecords(RealmList<RealmRecord> records)
	{
		this.access = records;
	}

	public void setParams(RealmList<DCParamModel> params)
	{
		this.params = params;
	}

	@Override
	public DCParamModel findParam(String key)
	{
		return BaseModel.Helpers.findParam(this, key);
	}

	@Override
	public void removeValue(Realm realm, String key)
	{
		BaseModel.Helpers.removeValue(this, realm, key);
	}

	public void setKeyField(String key)
	{
		this.type = key;
	}

	public final void setParent(DCSortModel parent)
	{
		setParentField(parent);
	}

	@Override
	public void prepare()
	{
		BaseModel.Helpers.prepare(this);
	}

	@Override
	public void setSortOrder(int value)
	{
		setSortOrderField(value);
	}

	@Override
	public void putValue(
	   Realm realm,
	   String key,
	   Object value)
	{
		BaseModel.Helpers.putValue(this, realm, key, value);
	}
}
