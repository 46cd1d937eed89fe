/*
 * Stores a named region that holds an ordered list of ConfigModel components, with a primary key,
 * a separate sort order, and save, delete and prepare handed to RealmModelInterface.Helpers. A new
 * instance has sort order -1 and an empty component list, while its name stays null until setName
 * runs. Components are appended through addComponent or addComponents and read back through
 * getComponentList.
 */
package biz.i20.data.database.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.biz_i20_data_database_model_RegionModelRealmProxyInterface;

import java.util.List;

public class RegionModel extends RealmObject implements RealmModelInterface, biz_i20_data_database_model_RegionModelRealmProxyInterface
{
	private String name;
	private RealmList<ConfigModel> viewComponents;
	/**
	 * Sort order, not identity: setSortOrder writes it and getSortOrderValue reads it.
	 */
	private int id;
	/**
	 * Primary key, written by setId and read by getIdValue.
	 */
	@PrimaryKey private int generatedId;

	public RegionModel()
	{
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		setSortOrderField(-1);
		setComponents(new RealmList<>());
	}

	public void setComponents(RealmList<ConfigModel> components)
	{
		this.viewComponents = components;
	}

	@Override
	public void deleteFromRealm(Realm realm)
	{
		RealmModelInterface.Helpers.deleteFromRealm(this, realm);
	}

	@Override
	public String realmGet$name()
	{
		return name;
	}

	public final void setName(String value)
	{
		setNameField(value);
	}

	public void setId(int value)
	{
		setIdField(value);
	}

	@Override
	public RealmList<ConfigModel> realmGet$viewComponents()
	{
		return viewComponents;
	}

	/**
	 * Appends in the given order without checking for components already in the list; an empty
	 * list changes nothing.
	 */
	public final void addComponents(List<? extends ConfigModel> components)
	{
		realmGet$viewComponents().addAll(components);
	}

	public final String getNameValue()
	{
		return realmGet$name();
	}

	public void setNameField(String value)
	{
		this.name = value;
	}

	@Override
	public int getIdValue()
	{
		return realmGet$generatedId();
	}

	@Override
	public int realmGet$generatedId()
	{
		return generatedId;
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

	/**
	 * Appends the single component at the end, the same list that addComponents extends.
	 */
	public final void addComponent(ConfigModel component)
	{
		realmGet$viewComponents().add(component);
	}

	@Override
	public void prepare()
	{
		RealmModelInterface.Helpers.prepare(this);
	}

	@Override
	public void saveToRealm(Realm realm)
	{
		RealmModelInterface.Helpers.saveToRealm(this, realm);
	}

	public void setSortOrderField(int value)
	{
		this.id = value;
	}

	public void setIdField(int value)
	{
		this.generatedId = value;
	}

	/**
	 * Returns the same list the add methods append to, so additions made through either path
	 * appear in both.
	 */
	public final RealmList<ConfigModel> getComponentList()
	{
		return realmGet$viewComponents();
	}
}
