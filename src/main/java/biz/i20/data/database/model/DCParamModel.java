/*
 * Stores one keyed value for the models' params lists: a key, a type code and three value slots
 * for boolean, number and string, of which each setValue call fills at most one. Companion.create
 * builds an unmanaged instance with a generator-assigned primary key, a key and a value, and
 * callers then save it themselves. Getters read through the realmGet$ accessors, and equals
 * compares either the primary key or the key together with all three slots.
 */
package biz.i20.data.database.model;

import app.calendar.events.IdGenerator;
import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.biz_i20_data_database_model_DCParamModelRealmProxyInterface;

import java.util.Objects;

public class DCParamModel extends RealmObject implements RealmModelInterface, biz_i20_data_database_model_DCParamModelRealmProxyInterface
{
	public static final class Companion
	{
		private Companion()
		{
		}

		public final DCParamModel create(
		   String key,
		   Object value,
		   Realm realm)
		{
			final DCParamModel dcParamModel = new DCParamModel();

			// The generated id goes through setId into generatedId, the primary key; the field
			// named id remains the sort order at -1.
			final int nextId = IdGenerator.instance.nextId(realm, DCParamModel.class);
			dcParamModel.setId(nextId);
			dcParamModel.setKey(key);
			dcParamModel.setValue(value);
			return dcParamModel;
		}
	}

	public static final Companion Companion = new Companion();
	@PrimaryKey private int generatedId;
	/**
	 * Sort order, started at -1 by the constructor; equals does not use it as the identity.
	 */
	private int id;
	private String key;
	/**
	 * Type code written by setValue; the direct slot setters further down leave it unchanged.
	 */
	private int valueType;
	private double doubleValue;
	private boolean booleanValue;
	private String fString;

	public DCParamModel()
	{
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		setSortOrderField(-1);
		// The string slot starts empty rather than null, so getStringCopy on a fresh param returns
		// an empty string.
		setStringValue("");
	}

	@Override
	public void deleteFromRealm(Realm realm)
	{
		RealmModelInterface.Helpers.deleteFromRealm(this, realm);
	}

	public final boolean getBooleanValue()
	{
		return realmGet$booleanValue();
	}

	public final double getDoubleCopy()
	{
		return realmGet$doubleValue();
	}

	public final String getStringCopy()
	{
		return realmGet$fString();
	}

	public final int getValueTypeCopy()
	{
		return realmGet$valueType();
	}

	@Override
	public boolean realmGet$booleanValue()
	{
		return booleanValue;
	}

	public final String getKeyCopy()
	{
		return realmGet$key();
	}

	@Override
	public int realmGet$generatedId()
	{
		return generatedId;
	}

	@Override
	public String realmGet$key()
	{
		return key;
	}

	public final void setKey(String value)
	{
		setKeyField(value);
	}

	@Override
	public double realmGet$doubleValue()
	{
		return doubleValue;
	}

	public final void setDoubleValue(double value)
	{
		setDoubleField(value);
	}

	@Override
	public int realmGet$valueType()
	{
		return valueType;
	}

	public final void setStringValueNonNull(String value)
	{
		setStringValue(value);
	}

	public final void setValueType(int value)
	{
		setValueTypeField(value);
	}

	public void setIdField(int value)
	{
		this.generatedId = value;
	}

	public void setKeyField(String value)
	{
		this.key = value;
	}

	public void setValueTypeField(int value)
	{
		this.valueType = value;
	}

	public void setBooleanField(boolean value)
	{
		this.booleanValue = value;
	}

	public void setDoubleField(double value)
	{
		this.doubleValue = value;
	}

	public void setStringValue(String value)
	{
		fString = value;
	}

	@Override
	public int getIdValue()
	{
		return realmGet$generatedId();
	}

	@Override
	public int getSortOrderValue()
	{
		return realmGet$id();
	}

	@Override
	public int realmGet$id()
	{
		return id;
	}

	@Override
	public void setSortOrder(int value)
	{
		setSortOrderField(value);
	}

	@Override
	public void prepare()
	{
		RealmModelInterface.Helpers.prepare(this);
	}

	@Override
	public String realmGet$fString()
	{
		return fString;
	}

	@Override
	public void saveToRealm(Realm realm)
	{
		RealmModelInterface.Helpers.saveToRealm(this, realm);
	}

	// Equal when both share a non-zero id, or when key and stored value match.
	@Override
	public boolean equals(Object o)
	{
		if (o != this)
		{
			if (!(o instanceof DCParamModel))
			{
				return false;
			}
			// An id of 0 never counts as a match, so two params that were never given an id fall
			// through to the key and value test.
			final boolean sameId = getIdValue() != 0 && getIdValue() == ((DCParamModel) o).getIdValue();
			final DCParamModel other = (DCParamModel) o;
			final boolean sameKey = Objects.equals(realmGet$key(), other.realmGet$key());
			// valueType is not compared, and the double test uses ==, so NaN never equals NaN
			// while 0.0 equals -0.0. Two params with id 0 and key "a", both set to "x", are equal;
			// if one is then also set to the number 1, its double slot no longer matches and they
			// differ.
			final boolean sameValue = realmGet$booleanValue() == other.realmGet$booleanValue() && realmGet$doubleValue() == other.realmGet$doubleValue() && Objects.equals(realmGet$fString(), other.realmGet$fString());
			if (!sameId && (!sameKey || !sameValue))
			{
				return false;
			}
		}
		return true;
	}

	public void setSortOrderField(int value)
	{
		this.id = value;
	}

	public void setId(int value)
	{
		setIdField(value);
	}

	// Value type codes: 1 = boolean, 2 = number, 3 = string.
	public final void setValue(Object value)
	{
		// Any other value, including null, leaves the type code and all slots untouched; a call
		// overwrites only its own slot, so after setValue("x") and then setValue(5) the string
		// slot still holds "x" with type 2.
		if (value instanceof String)
		{
			setValueTypeField(3);
			setStringValue((String) value);
		}
		else if (value instanceof Boolean)
		{
			setValueTypeField(1);
			setBooleanField((Boolean) value);
		}
		else if (value instanceof Number)
		{
			setValueTypeField(2);
			setDoubleField(((Number) value).doubleValue());
		}
	}

	public final void setBooleanValue(boolean value)
	{
		setBooleanField(value);
	}
}
