/*
 * Stores one relationship record: a name kept in the type field, a target string, an integer
 * relation type kept in the weight field, and a list of linked Profile objects. Profiles are added
 * through addProfile, addProfiles or setEntity, which skip any profile whose id is already listed,
 * while removeProfile removes by equality. Save, delete and prepare are handed to
 * RealmModelInterface.Helpers, and Companion.create hands construction to
 * RealmModelInterface.Companion.create.
 */
package biz.i20.data.database.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.biz_i20_data_database_model_RelationshipModelRealmProxyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public class RelationshipModel extends RealmObject implements RealmModelInterface, biz_i20_data_database_model_RelationshipModelRealmProxyInterface
{
	public static final Companion Companion = new Companion();

	public static final class Companion
	{
		private Companion()
		{
		}

		public final RelationshipModel create(Realm realm)
		{
			return (RelationshipModel) RealmModelInterface.Companion
			   .create(RealmModelInterface.Companion, RelationshipModel.class,
			      realm, null, 4, null);
		}
	}

	@PrimaryKey private int generatedId;
	private String target;
	private String type;
	private RealmList<Profile> profiles;
	/**
	 * Holds the relation type that setRelationType writes and getRelationTypeValue reads.
	 */
	private int weight;
	private int id;

	public RelationshipModel()
	{
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// The name starts empty and the profile list empty, while target stays null until
		// setTarget runs, so toString prints null for it until then.
		setSortOrderField(-1);
		setNameField("");
		setProfiles(new RealmList<>());
	}

	public void setSortOrderField(int value)
	{
		this.id = value;
	}

	public void setTargetField(String value)
	{
		this.target = value;
	}

	public void setNameField(String value)
	{
		this.type = value;
	}

	public void setRelationTypeField(int value)
	{
		this.weight = value;
	}

	/**
	 * RealmList.remove drops only the first element equal to the argument, and does nothing if no
	 * element is equal.
	 */
	public final void removeProfile(Profile profile)
	{
		realmGet$profiles().remove(profile);
	}

	public void setId(int value)
	{
		setIdField(value);
	}

	@Override
	public RealmList<Profile> realmGet$profiles()
	{
		return profiles;
	}

	@Override
	public String toString()
	{
		// Joins name, target and profile count with double dashes: name "a", target "b" and two
		// profiles give a--b--2.
		return realmGet$type() + "--" + realmGet$target() + "--" + realmGet$profiles().size();
	}

	@Override
	public void deleteFromRealm(Realm realm)
	{
		RealmModelInterface.Helpers.deleteFromRealm(this, realm);
	}

	public final String getNameValue()
	{
		return realmGet$type();
	}

	public void setIdField(int value)
	{
		this.generatedId = value;
	}

	public final void setTarget(String value)
	{
		setTargetField(value);
	}

	@Override
	public String realmGet$type()
	{
		return type;
	}

	@Override
	public int realmGet$weight()
	{
		return weight;
	}

	public final void setName(String value)
	{
		setNameField(value);
	}

	public void setProfiles(RealmList<Profile> profiles)
	{
		this.profiles = profiles;
	}

	// Adds only the profiles whose id is not yet in the list.
	public final void addProfiles(Collection<? extends Profile> newProfiles)
	{
		final Iterable<Profile> profiles = realmGet$profiles();
		// collectionSizeOrDefault only sizes the id buffer, using the list's size, or 10 for an
		// iterable that is not a Collection.
		final ArrayList<Integer> ids = new ArrayList<>(CollectionsKt
		   .collectionSizeOrDefault(profiles, 10));
		for (final Profile item: profiles)
		{
			ids.add(item.getIdValue());
		}
		final Collection<Profile> destination = new ArrayList<>();
		final Iterator<? extends Profile> iterator = newProfiles.iterator();
		while (iterator.hasNext())
		{
			final Profile element = iterator.next();
			// Each incoming profile is checked against the ids collected before the loop, matching
			// by getIdValue, so different objects with the same id count as one. With existing ids
			// 1 and 2 and incoming ids 2 and 3, only the profile with id 3 is added.
			if (!ids.contains(element.getIdValue()))
			{
				destination.add(element);
			}
		}
		realmGet$profiles().addAll(destination);
	}

	public final String getLabel()
	{
		return realmGet$type();
	}

	/**
	 * Writes the name, not the integer relation type; getLabel and getNameValue read it back.
	 */
	public final void setType(String value)
	{
		setName(value);
	}

	/**
	 * Appends the profile through addProfile's id check; profiles already in the list stay.
	 */
	public final void setEntity(Profile profile)
	{
		addProfile(profile);
	}

	public final String getRelType()
	{
		// Returns the target string, the same value as getTargetValue.
		return realmGet$target();
	}

	public final String getTargetValue()
	{
		return realmGet$target();
	}

	@Override
	public int getIdValue()
	{
		return realmGet$generatedId();
	}

	@Override
	public void setSortOrder(int value)
	{
		setSortOrderField(value);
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
	public void prepare()
	{
		RealmModelInterface.Helpers.prepare(this);
	}

	@Override
	public int realmGet$generatedId()
	{
		return generatedId;
	}

	@Override
	public String realmGet$target()
	{
		return target;
	}

	@Override
	public void saveToRealm(Realm realm)
	{
		RealmModelInterface.Helpers.saveToRealm(this, realm);
	}

	public final void addProfile(Profile profile)
	{
		final Iterable<Profile> profiles = realmGet$profiles();
		final ArrayList<Integer> ids = new ArrayList<>(
		   CollectionsKt.collectionSizeOrDefault(profiles, 10));
		for (final Profile item: profiles)
		{
			ids.add(item.getIdValue());
		}
		// contains compares boxed ids by value, so the profile is added only when no listed
		// profile shares its id; a call with an id already listed changes nothing.
		if (!ids.contains(profile.getIdValue()))
		{
			realmGet$profiles().add(profile);
		}
	}

	public final RealmList<Profile> getProfileList()
	{
		return realmGet$profiles();
	}

	public final int getRelationTypeValue()
	{
		return realmGet$weight();
	}

	public final void setRelationType(int value)
	{
		setRelationTypeField(value);
	}
}
