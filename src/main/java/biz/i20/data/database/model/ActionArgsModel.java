/*
 * Stores one Realm record that ties an entity, an entry, a zone and lists of params, records and
 * regions together, and hands every keyed-value operation to RealmGroupInterface.Helpers. Reads go
 * through the realmGet$ accessors while setters write the backing fields directly. The field names
 * differ from the accessor names: type holds the key, action holds the entry, access holds the
 * records and id holds the sort order. The constructor gives a fresh instance sort order -1, an
 * empty key and three empty lists, so callers can add to them before the object is saved.
 */
package biz.i20.data.database.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.biz_i20_data_database_model_ActionArgsModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

import kotlin.Pair;

public class ActionArgsModel extends RealmObject implements RealmGroupInterface, biz_i20_data_database_model_ActionArgsModelRealmProxyInterface
{
	/**
	 * Primary key that setId and setIdField write and getIdValue reads, so the id callers see is
	 * this field and not the field named id below.
	 */
	@PrimaryKey private int generatedId;
	/**
	 * Holds the sort order, not the identity: setSortOrder writes it, getSortOrderValue reads it,
	 * and the constructor starts it at -1.
	 */
	private int id;
	private Profile entity;
	private String type;
	private RealmEntry action;
	private RealmList<RealmRecord> access;
	private RealmList<DCParamModel> params;
	private RealmList<RegionModel> regions;
	private ZoneModel zone;

	public ActionArgsModel()
	{
		// Only a Realm proxy subclass has its object context injected; a plain new instance skips
		// this step and starts out unmanaged.
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		setSortOrderField(-1);
		setKeyField("");
		// Zone and entity are not set here, so getZone and getEntity return null until a setter
		// runs, while the three lists are never null on a fresh object.
		setParams(new RealmList<>());
		setRecords(new RealmList<>());
		setRegions(new RealmList<>());
	}

	@Override
	public void replaceAll(Realm realm, Pair<String, ? extends Object>... params)
	{
		RealmGroupInterface.Helpers.replaceAll(this, realm, params);
	}

	public void setParams(RealmList<DCParamModel> params)
	{
		this.params = params;
	}

	@Override
	public String getString(String key)
	{
		return RealmGroupInterface.Helpers.getStringOrNull(this, key);
	}

	public void setRegions(RealmList<RegionModel> regions)
	{
		this.regions = regions;
	}

	@Override
	public Profile getEntity()
	{
		return realmGet$entity();
	}

	public void setZoneField(ZoneModel zone)
	{
		this.zone = zone;
	}

	public void setIdField(int value)
	{
		this.generatedId = value;
	}

	@Override
	public void deleteFromRealm(Realm realm)
	{
		RealmGroupInterface.Helpers.deleteFromRealm(this, realm);
	}

	@Override
	public int getIdValue()
	{
		return realmGet$generatedId();
	}

	@Override
	public void setEntity(Profile entity)
	{
		setEntityField(entity);
	}

	@Override
	public RealmList<DCParamModel> getParams()
	{
		return realmGet$params();
	}

	public void setId(int value)
	{
		setIdField(value);
	}

	public final void setZone(ZoneModel zone)
	{
		setZoneField(zone);
	}

	@Override
	public RealmEntry getEntry()
	{
		return realmGet$action();
	}

	@Override
	public int realmGet$id()
	{
		return id;
	}

	public void setEntityField(Profile entity)
	{
		this.entity = entity;
	}

	@Override
	public void setKey(String key)
	{
		setKeyField(key);
	}

	@Override
	public RealmList<RealmRecord> getRecords()
	{
		return realmGet$access();
	}

	@Override
	public RealmList<RealmRecord> realmGet$access()
	{
		return access;
	}

	/**
	 * The key is kept in the type field; setKey, setKeyField and the constructor's empty default
	 * all write there.
	 */
	@Override
	public String getKey()
	{
		return realmGet$type();
	}

	@Override
	public RealmList<RegionModel> realmGet$regions()
	{
		return regions;
	}

	@Override
	public RealmList<DCParamModel> realmGet$params()
	{
		return params;
	}

	@Override
	public int realmGet$generatedId()
	{
		return generatedId;
	}

	@Override
	public RealmEntry realmGet$action()
	{
		return action;
	}

	@Override
	public Profile realmGet$entity()
	{
		return entity;
	}

	/**
	 * Appends without checking for an equal region already in the list, so the same region can
	 * appear more than once.
	 */
	public final void addRegion(RegionModel region)
	{
		realmGet$regions().add(region);
	}

	public final RealmList<RegionModel> getRegions()
	{
		return realmGet$regions();
	}

	public final ZoneModel getZone()
	{
		return realmGet$zone();
	}

	/**
	 * Returns the same list instance as getRegions, so a change made through either one is seen
	 * through both.
	 */
	public final RealmList<RegionModel> getRegionList()
	{
		return realmGet$regions();
	}

	/**
	 * Appends every element in the given order; an empty list leaves regions unchanged.
	 */
	public final void addRegions(List<? extends RegionModel> regions)
	{
		realmGet$regions().addAll(regions);
	}

	@Override
	public void saveToRealm(Realm realm)
	{
		RealmGroupInterface.Helpers.saveToRealm(this, realm);
	}

	@Override
	public String realmGet$type()
	{
		return type;
	}

	public void setRecords(RealmList<RealmRecord> records)
	{
		this.access = records;
	}

	@Override
	public void setEntry(RealmEntry entry)
	{
		setEntryField(entry);
	}

	@Override
	public Integer getInteger(String key)
	{
		return RealmGroupInterface.Helpers.getIntOrNull(this, key);
	}

	@Override
	public Boolean getBoolean(String key, boolean accept)
	{
		return RealmGroupInterface.Helpers.getBooleanOrNull(this, key, accept);
	}

	public void setSortOrderField(int value)
	{
		this.id = value;
	}

	@Override
	public int getSortOrderValue()
	{
		return realmGet$id();
	}

	@Override
	public void setSortOrder(int value)
	{
		setSortOrderField(value);
	}

	public void setKeyField(String key)
	{
		this.type = key;
	}

	@Override
	public DCParamModel findParam(String key)
	{
		return RealmGroupInterface.Helpers.findParam(this, key);
	}

	@Override
	public void removeValue(Realm realm, String key)
	{
		RealmGroupInterface.Helpers.removeValue(this, realm, key);
	}

	@Override
	public void putValue(Realm realm, String key, Object value)
	{
		RealmGroupInterface.Helpers.putValue(this, realm, key, value);
	}

	@Override
	public void prepare()
	{
		RealmGroupInterface.Helpers.prepare(this);
	}

	public void setEntryField(RealmEntry entry)
	{
		this.action = entry;
	}

	@Override
	public ZoneModel realmGet$zone()
	{
		return zone;
	}

	public final ZoneModel getZoneValue()
	{
		return realmGet$zone();
	}
}
