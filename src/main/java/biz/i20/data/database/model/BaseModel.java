/*
 * Defines the keyed-value contract the models share: each value is a DCParamModel in the model's
 * params list that is found by key, read as a string, number or boolean, and written, removed or
 * replaced through a Realm. DefaultImpls holds the static logic, Helpers exposes the same methods
 * under a second name, and the interface defaults call into them, so a model class can route its
 * overrides to BaseModel.Helpers. Reads return null when no param has the key, and the typed
 * getters turn that null into 0, an empty string or false. Writes take the Realm as an argument,
 * except setProperty, which gets one through putValueInTransaction.
 */
package biz.i20.data.database.model;

import app.access.RealmEntityStore;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

public interface BaseModel extends RealmModelInterface
{
	public static final class Companion
	{
		static final Companion INSTANCE = new Companion();

		private Companion()
		{
		}
	}

	/**
	 * Adds nothing to DefaultImpls, so calls through Helpers reach the same static methods.
	 */
	public static final class Helpers extends DefaultImpls
	{
		private Helpers()
		{
		}
	}

	public static class DefaultImpls
	{
		public static void delete(BaseModel baseModel)
		{
			RealmModelInterface.DefaultImpls.delete(baseModel);
		}

		public static void onDeleteFromRealm(BaseModel baseModel, Realm realm)
		{
			RealmModelInterface.DefaultImpls.onDeleteFromRealm(baseModel, realm);
		}

		public static void beforeSave(BaseModel baseModel, Realm realm)
		{
			RealmModelInterface.DefaultImpls.beforeSave(baseModel, realm);
		}

		public static void afterSave(BaseModel baseModel, Realm realm)
		{
			RealmModelInterface.DefaultImpls.afterSave(baseModel, realm);
		}

		public static Boolean getBoolean(BaseModel baseModel, String key, boolean accept)
		{
			return getBooleanOrNull(baseModel, key, accept);
		}

		public static Boolean getBooleanValue(BaseModel baseModel, String key, boolean accept)
		{
			return getBooleanOrNull(baseModel, key, accept);
		}

		public static Integer getInteger(BaseModel baseModel, String key)
		{
			return getIntOrNull(baseModel, key);
		}

		public static Integer getIntegerValue(BaseModel baseModel, String key)
		{
			return getIntOrNull(baseModel, key);
		}

		public static Integer getInt(BaseModel baseModel, String key)
		{
			return getIntOrNull(baseModel, key);
		}

		public static int getIntField(BaseModel baseModel, String key)
		{
			return getIntValue(baseModel, key);
		}

		public static String getString(BaseModel baseModel, String key)
		{
			return getStringOrNull(baseModel, key);
		}

		public static DCParamModel getDcParam(BaseModel baseModel, String key)
		{
			return findParam(baseModel, key);
		}

		/**
		 * Goes through the model's own findParam, so an override in the model class decides the
		 * lookup.
		 */
		public static boolean hasKey(BaseModel baseModel, String key)
		{
			return baseModel.findParam(key) != null;
		}

		public static void putRawValue(BaseModel baseModel, Realm realm, String key, Object value)
		{
			setValue(baseModel, realm, key, value);
		}

		public static void saveProperty(BaseModel baseModel, Realm realm, String key, Object value)
		{
			putValue(baseModel, realm, key, value);
		}

		public static void putParam(BaseModel baseModel, Realm realm, String key, Object value)
		{
			putValue(baseModel, realm, key, value);
		}

		public static void setParam(BaseModel baseModel, Realm realm, String key, Object value)
		{
			setValue(baseModel, realm, key, value);
		}

		/**
		 * Unlike its neighbours it takes no Realm, because putValueInTransaction obtains one
		 * itself.
		 */
		public static void setProperty(BaseModel baseModel, String key, Object value)
		{
			putValueInTransaction(baseModel, key, value);
		}

		public static void removeFromRealm(BaseModel baseModel, Realm realm, String key)
		{
			removeValue(baseModel, realm, key);
		}

		public static void removeProperty(BaseModel baseModel, Realm realm, String key)
		{
			removeValue(baseModel, realm, key);
		}

		public static void removeParam(BaseModel baseModel, Realm realm, String key)
		{
			removeValue(baseModel, realm, key);
		}

		public static void saveProperties(BaseModel baseModel, Realm realm, Pair<String, ? extends Object>... params)
		{
			replaceAll(baseModel, realm, params);
		}

		public static void setValues(BaseModel baseModel, Realm realm, Pair<String, ? extends Object>... params)
		{
			replaceAll(baseModel, realm, params);
		}

		public static void setParams(BaseModel baseModel, Realm realm, Pair<String, ? extends Object>... params)
		{
			replaceAll(baseModel, realm, params);
		}

		public static void prepare(BaseModel baseModel)
		{
			RealmModelInterface.Helpers.prepare(baseModel);
		}

		public static void deleteFromRealm(
		   BaseModel baseModel,
		   Realm realm)
		{
			RealmModelInterface.Helpers.deleteFromRealm(baseModel, realm);
		}

		/**
		 * Returns false both when the key is missing and when the stored boolean is false; only
		 * getBooleanOrNull keeps these two cases apart.
		 */
		public static boolean getBooleanValue(BaseModel baseModel, String key)
		{
			Boolean b = baseModel.getBoolean(key, false);
			return b != null ? b : false;
		}

		public static Boolean getBooleanOrNull(
		   BaseModel baseModel,
		   String key,
		   boolean accept)
		{
			// Reads the boolean slot whatever the param's value type code is.
			final DCParamModel param = baseModel.findParam(key);
			if (param != null)
			{
				return param.getBooleanValue();
			}
			return null;
		}

		public static int getIntValue(BaseModel baseModel, String key)
		{
			// Goes through the model's getInteger, so a missing key, or an override that returns
			// null, gives 0.
			final Integer integer = baseModel.getInteger(key);
			return integer != null ? integer.intValue() : 0;
		}

		public static Integer getIntOrNull(BaseModel baseModel, String key)
		{
			final DCParamModel param = baseModel.findParam(key);
			if (param != null)
			{
				// The cast truncates the stored double toward zero: 2.9 gives 2 and -2.9 gives -2,
				// NaN gives 0, and values outside the int range clamp to Integer.MAX_VALUE or
				// Integer.MIN_VALUE.
				return (int) param.getDoubleCopy();
			}
			return null;
		}

		public static DCParamModel findParam(BaseModel baseModel, String key)
		{
			// A managed, valid object can be queried; otherwise the list is scanned.
			if (RealmObject.isManaged(baseModel) && RealmObject.isValid(baseModel))
			{
				// A Realm query works only on a managed list, which is why an unsaved or deleted
				// model uses the scan below; findFirst returns null when no param matches.
				final RealmQuery<DCParamModel> query = baseModel.getParams().where();
				query.equalTo("key", key);
				return query.findFirst();
			}
			else
			{
				for (final DCParamModel param: baseModel.getParams())
				{
					// Objects.equals lets a null key match a param whose key is null; the first
					// match in list order wins, so later params with the same key are never
					// reached.
					if (Objects.equals(param.getKeyCopy(), key))
					{
						return param;
					}
				}
				return null;
			}
		}

		public static String getStringValue(BaseModel baseModel, String key)
		{
			final String string = baseModel.getString(key);
			// An absent key and a stored null string both come back as the empty string.
			return string != null ? string : "";
		}

		public static String getStringOrNull(BaseModel baseModel, String key)
		{
			final DCParamModel param = baseModel.findParam(key);
			if (param != null)
			{
				return param.getStringCopy();
			}
			return null;
		}

		public static void removeValue(
		   BaseModel baseModel,
		   Realm realm,
		   String key)
		{
			// Does nothing when the key is absent; only the first param with the key is deleted,
			// so any duplicates left by replaceAll remain.
			final DCParamModel param = baseModel.findParam(key);
			if (param != null)
			{
				param.deleteFromRealm(realm);
				baseModel.getParams().remove(param);
			}
		}

		public static void saveToRealm(BaseModel baseModel, Realm realm)
		{
			RealmModelInterface.Helpers.saveToRealm(baseModel, realm);
		}

		public static void setValue(
		   BaseModel baseModel,
		   Realm realm,
		   String key,
		   Object value)
		{
			// A null value means delete, so setValue with null removes the param instead of
			// storing an empty one; both branches call the model's own methods, so overrides
			// apply.
			if (value == null)
			{
				baseModel.removeValue(realm, key);
			}
			else
			{
				baseModel.putValue(realm, key, value);
			}
		}

		public static void putValue(
		   BaseModel baseModel,
		   Realm realm,
		   String key,
		   Object value)
		{
			// When the key exists, the param is updated in place and keeps its id; otherwise a new
			// param gets a fresh id from DCParamModel.Companion.create and is saved before it is
			// linked into the list.
			final DCParamModel param0 = baseModel.findParam(key);
			if (param0 == null)
			{
				final DCParamModel param = DCParamModel.Companion
				   .create(key, value, realm);
				param.saveToRealm(realm);
				baseModel.getParams().add(param);
			}
			else
			{
				// setValue acts only on String, Boolean and Number, so any other type leaves the
				// stored value as it was, although the param is still saved again.
				param0.setValue(value);
				param0.saveToRealm(realm);
			}
		}

		public static void putValueInTransaction(
		   final BaseModel baseModel,
		   final String key,
		   final Object value)
		{
			// The lambda returns Unit.INSTANCE because it implements a Kotlin function type that
			// returns Unit.
			RealmEntityStore.Companion.executeInRealm(realm ->
			{
				baseModel.putValue(realm, key, value);
				return Unit.INSTANCE;
			});
		}

		private static DCParamModel createParam(
		   BaseModel baseModel,
		   Realm realm,
		   String key,
		   Object value)
		{
			// Each call draws a new id from the generator through DCParamModel.Companion.create.
			return DCParamModel.Companion.create(key, value, realm);
		}

		public static void replaceAll(
		   BaseModel baseModel,
		   Realm realm,
		   Pair<String, ? extends Object>... params)
		{
			// Every pair becomes a new param with a new id, even when a param with that key
			// already exists; duplicate keys among the pairs give separate params, and findParam
			// then returns the first.
			final Collection<DCParamModel> newParams = new ArrayList<>(params.length);
			for (final Pair<String, ? extends Object> pair: params)
			{
				newParams.add(
				   createParam(baseModel, realm, pair.getFirst(), pair.getSecond()));
			}
			// The new params are written in one call before the list is rebuilt; clearing only
			// unlinks the old params from this list, without calling their deleteFromRealm. With
			// no pairs the list simply ends up empty.
			realm.copyToRealmOrUpdate(newParams);
			baseModel.getParams().clear();
			baseModel.getParams().addAll(newParams);
		}
	}

	/* Each value accessor below is also declared under the other names the models use for it; a
	 * model implements one name of each group, the defaults reach it from the others. */
	public default void replaceAll(Realm realm, Pair<String, ? extends Object>... params) { DefaultImpls.replaceAll(this, realm, params); }

	public default void saveProperties(Realm realm, Pair<String, ? extends Object>... params) { replaceAll(realm, params); }

	public default void setValues(Realm realm, Pair<String, ? extends Object>... params) { replaceAll(realm, params); }

	public default void setParams(Realm realm, Pair<String, ? extends Object>... params) { replaceAll(realm, params); }

	public default String getString(String key) { return DefaultImpls.getStringOrNull(this, key); }

	public default String getStringValue(String key) { return DefaultImpls.getStringValue(this, key); }

	/**
	 * getParams and getParamsValue call each other, so a model that overrides neither recurses
	 * until the stack overflows.
	 */
	public default RealmList<DCParamModel> getParams() { return getParamsValue(); }

	public default RealmList<DCParamModel> getParamsValue() { return getParams(); }

	/**
	 * The record getters form a loop from getRecords through getRecordsValue, getAttachments and
	 * getAccesses back to getRecords; getAccess sits outside the loop and just calls getRecords.
	 */
	public default RealmList<RealmRecord> getRecords() { return getRecordsValue(); }

	public default RealmList<RealmRecord> getRecordsValue() { return getAttachments(); }

	public default RealmList<RealmRecord> getAttachments() { return getAccesses(); }

	public default RealmList<RealmRecord> getAccesses() { return getRecords(); }

	public default RealmList<RealmRecord> getAccess() { return getRecords(); }

	/**
	 * The key setters and key getters loop in the same way, and overriding setKey and getKey, as
	 * DCSortModel does, ends both loops.
	 */
	public default void setKey(String key) { setKeyValue(key); }

	public default void setKeyValue(String key) { setLabel(key); }

	public default void setLabel(String key) { setType(key); }

	public default void setType(String key) { setKey(key); }

	public default String getKey() { return getKeyValue(); }

	public default String getKeyValue() { return getLabel(); }

	public default String getLabel() { return getType(); }

	public default String getType() { return getKey(); }

	/**
	 * getId and getIdValue call each other, so one of them must be overridden.
	 */
	public default int getIdValue() { return getId(); }

	public default int getId() { return getIdValue(); }

	/**
	 * The read side leads to getVersion, and setVersion leads to setSortOrderValue; overriding
	 * getSortOrderValue, as DCSortModel does, keeps reads off this chain.
	 */
	@Override
	public default int getSortOrderValue() { return getPosition(); }

	public default int getPosition() { return getVersion(); }

	@Override
	public default void setVersion(int i) { setPosition(i); }

	public default void setPosition(int i) { setSortOrderValue(i); }

	public default Integer getInteger(String key) { return DefaultImpls.getIntOrNull(this, key); }

	public default Integer getIntegerValue(String key) { return DefaultImpls.getIntOrNull(this, key); }

	public default Integer getInt(String key) { return DefaultImpls.getIntOrNull(this, key); }

	public default Boolean getBoolean(String key, boolean accept) { return DefaultImpls.getBooleanOrNull(this, key, accept); }

	public default Boolean getBooleanValue(String key, boolean accept) { return DefaultImpls.getBooleanOrNull(this, key, accept); }

	public default DCParamModel findParam(String key) { return DefaultImpls.findParam(this, key); }

	public default DCParamModel getDcParam(String key) { return findParam(key); }

	public default boolean hasParam(String key) { return findParam(key) != null; }

	public default void removeValue(Realm realm, String key) { DefaultImpls.removeValue(this, realm, key); }

	public default void removeProperty(Realm realm, String key) { removeValue(realm, key); }

	public default void removeFromRealm(Realm realm, String key) { removeValue(realm, key); }

	public default void removeParam(Realm realm, String key) { removeValue(realm, key); }

	public default void putValue(Realm realm, String key, Object value) { DefaultImpls.putValue(this, realm, key, value); }

	public default void setValue(Realm realm, String key, Object value) { DefaultImpls.setValue(this, realm, key, value); }

	public default void saveProperty(Realm realm, String key, Object value) { putValue(realm, key, value); }

	public default void putParam(Realm realm, String key, Object value) { putValue(realm, key, value); }
}
