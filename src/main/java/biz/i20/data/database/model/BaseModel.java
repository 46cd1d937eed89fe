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

/**
 * Shared contract for models that keep their values as a list of key/value param rows, with
 * helpers the implementing classes delegate to.
 */
public interface BaseModel extends RealmModelInterface
{
	public static final class Companion
	{
		static final Companion INSTANCE = new Companion();

		private Companion()
		{
		}
	}

	public static final class Helpers
	{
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
		 * Folds both a missing key and a null result into false.
		 */
		public static boolean getBooleanValue(BaseModel baseModel, String key)
		{
			Boolean b = baseModel.getBoolean(key, false);
			return b != null ? b : false;
		}

		/**
		 * The accept flag is not read here; the result is null only when no param exists for the
		 * key.
		 */
		public static Boolean getBooleanOrNull(
		   BaseModel baseModel,
		   String key,
		   boolean accept)
		{
			final DCParamModel param = baseModel.findParam(key);
			if (param != null)
			{
				return param.getBooleanValue();
			}
			return null;
		}

		/**
		 * A missing key reads as 0, so callers cannot tell absence from a stored zero.
		 */
		public static int getIntValue(BaseModel baseModel, String key)
		{
			final Integer integer = baseModel.getInteger(key);
			return integer != null ? integer.intValue() : 0;
		}

		/**
		 * Numbers are stored as doubles, so the cast truncates toward zero: 2.9 becomes 2, and
		 * -2.9 becomes -2.
		 */
		public static Integer getIntOrNull(BaseModel baseModel, String key)
		{
			final DCParamModel param = baseModel.findParam(key);
			if (param != null)
			{
				return (int) param.getDoubleCopy();
			}
			return null;
		}

		public static DCParamModel findParam(BaseModel baseModel, String key)
		{
			// A managed, valid object can be queried; otherwise the list is scanned.
			if (RealmObject.isManaged(baseModel) && RealmObject.isValid(baseModel))
			{
				final RealmQuery<DCParamModel> query = baseModel.getParams().where();
				query.equalTo("key", key);
				return query.findFirst();
			}
			else
			{
				for (final DCParamModel param: baseModel.getParams())
				{
					if (Objects.equals(param.getKeyCopy(), key))
					{
						return param;
					}
				}
				return null;
			}
		}

		/**
		 * A missing key reads as an empty string rather than null.
		 */
		public static String getStringValue(BaseModel baseModel, String key)
		{
			final String string = baseModel.getString(key);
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

		/**
		 * The row is deleted before it is unlinked from the list, so a key that is not present is
		 * a no-op.
		 */
		public static void removeValue(
		   BaseModel baseModel,
		   Realm realm,
		   String key)
		{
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

		/**
		 * A null value removes the key instead of storing an empty param.
		 */
		public static void setValue(
		   BaseModel baseModel,
		   Realm realm,
		   String key,
		   Object value)
		{
			if (value == null)
			{
				baseModel.removeValue(realm, key);
			}
			else
			{
				baseModel.putValue(realm, key, value);
			}
		}

		/**
		 * Reuses the existing row for the key so its id stays the same; a new row gets a fresh id
		 * and is appended to the list.
		 */
		public static void putValue(
		   BaseModel baseModel,
		   Realm realm,
		   String key,
		   Object value)
		{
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
				param0.setValue(value);
				param0.saveToRealm(realm);
			}
		}

		/**
		 * Runs putValue inside a Realm obtained from RealmEntityStore, so the caller needs no open
		 * transaction.
		 */
		public static void putValueInTransaction(
		   final BaseModel baseModel,
		   final String key,
		   final Object value)
		{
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
			return DCParamModel.Companion.create(key, value, realm);
		}

		/**
		 * Builds every new row first, hands all of them to the realm, and only then clears and
		 * refills the list. Rows dropped by the clear are unlinked, not deleted here. Repeated
		 * keys each get their own row.
		 */
		public static void replaceAll(
		   BaseModel baseModel,
		   Realm realm,
		   Pair<String, ? extends Object>... params)
		{
			final Collection<DCParamModel> newParams = new ArrayList<>(params.length);
			for (final Pair<String, ? extends Object> pair: params)
			{
				newParams.add(
				   createParam(baseModel, realm, pair.getFirst(), pair.getSecond()));
			}
			realm.copyToRealmOrUpdate(newParams);
			baseModel.getParams().clear();
			baseModel.getParams().addAll(newParams);
		}
	}

	public void replaceAll(Realm realm, Pair<String, ? extends Object>... params);

	public String getString(String key);

	public RealmList<DCParamModel> getParams();

	public RealmList<RealmRecord> getRecords();

	public void setKey(String key);

	public String getKey();

	public Integer getInteger(String key);

	public Boolean getBoolean(String key, boolean accept);

	public DCParamModel findParam(String key);

	public void removeValue(Realm realm, String key);

	public void putValue(Realm realm, String key, Object value);
}
