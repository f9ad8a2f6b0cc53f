/*
 * Builds JPA Criteria queries, counts and bulk deletes for one entity class from a map of filter
 * parameters, and provides reflection helpers that turn an example entity into such a map. A
 * caller fills an entity instance, and can register related instances keyed by property path
 * through addJoins. Passing that instance to getFilters gives keys such as "Name" or "room.Name"
 * with their non-empty values. Paging and sort keys from getFiltersMap can be merged into that map
 * before it goes to getAllByFilter, getCount or RemoveAll. Those three share extractPredicates,
 * which turns each non-keyword entry into a predicate and resolves dotted keys through inner joins
 * in getFieldPath. The entity class and its id property name are fixed in the Class constructor,
 * and the join map is shared state that persists across calls until ClearJoins.
 */
package com.dalrara.repository.impl;

import java.beans.Introspector;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaDelete;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.From;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class GenericRepositoryImpl<T> 
{
   
    
   /**
    * Container-injected manager that every query, merge and delete method uses;
    * setEntityManagerBase can replace it.
    */
   @PersistenceContext
   private EntityManager entityManager;
    
   /**
    * Swaps the manager used by all later calls, for example to run this repository against another
    * persistence context.
    */
   public void setEntityManagerBase(EntityManager value)
   {
    entityManager=value;
   }
   private String IdField="ID";
   private Class<T> entityClass;
   /**
    * Related objects whose properties become prefixed filters, keyed by property path in insertion
    * order. Entries stay across calls until ClearJoins.
    */
   private LinkedHashMap<String,Object> JoinList;       
   /**
    * Returns the live map itself, so changes made by the caller affect later getFilters calls.
    */
   public LinkedHashMap<String,Object> getJoinList()
   {
       return JoinList;
   }
   public String getIdField()
   {
       return IdField;
   }

    /**
     * Leaves entityClass and JoinList unset, so the query, count, delete, instance and join
     * methods need an object built with the Class constructor.
     */
    public GenericRepositoryImpl() {
	}
	
    /**
     * Copies the entity's state into the persistence context and ignores the managed copy; any
     * failure is printed and rethrown, so the surrounding transaction still sees it.
     */
    @Transactional
    public void update(T entity)
    {
        try
        {        
            entityManager.merge(entity);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw e;
            
        }
    }
    /**
     * Like update, but returns the managed instance, which callers should use from then on instead
     * of the argument.
     */
    @Transactional
    public T merge(T entity)
    {
        try
        {        
            return entityManager.merge(entity);
        }
        catch(Exception e) 
        {
            e.printStackTrace();
            throw e;
            
        }
    }

    /**
     * remove accepts only managed instances, so a detached entity is merged first and the merged
     * copy is removed.
     */
    @Transactional
    public void delete(T entity)
    {
            entityManager.remove(entityManager.contains(entity) ? entity : entityManager.merge(entity));
    }    
    
	public GenericRepositoryImpl(Class<T> entityClass) {
		this.entityClass = entityClass;
                this.IdField=getEntityIdFieldName(entityClass);
                JoinList=new LinkedHashMap<String,Object>();
	}
        /**
         * Builds the paging and sort keywords that getAllByFilter reads. Paging always starts at
         * row "0", and the values stay strings until the query parses them.
         */
        public static LinkedHashMap<String,Object> getFiltersMap(String field,String sortorder,String pagesize)
        {
            LinkedHashMap<String,Object> searchFilters=new LinkedHashMap<>();
            searchFilters.put("first", "0");
            searchFilters.put("maxresults", pagesize);
            searchFilters.put("sortedfield",field);
            searchFilters.put("sortorder",sortorder);
            return searchFilters;
            
        }
        public static LinkedHashMap<String,Object> getFiltersMap(String field)
        {
            // Defaults to ascending order with 25 rows per page.
            return getFiltersMap(field,"ASCENDING","25");
        }
         /**
          * Filters from the entity itself with no prefix come first, then filters from each joined
          * object with its join key as the prefix. A join registered as "room" yields keys like
          * "room.Name", which getFieldPath resolves through an inner join. A later entry with the
          * same key overwrites an earlier one.
          */
         public LinkedHashMap<String,Object> getFilters(Object o)
         {
             
             LinkedHashMap<String,Object> filters=getFilters(o,"");
             
             for(Map.Entry<String,Object> entry : JoinList.entrySet())
             {
                LinkedHashMap<String,Object> filtersNested=getFilters(entry.getValue(),entry.getKey());
                filters.putAll(filtersNested);
             }

             return filters;
         }
         private LinkedHashMap<String,Object> getFilters(Object o,String prefix)
         {
             LinkedHashMap<String,Object> filters=new LinkedHashMap<String,Object>();
             for(String columnName : getColumnsList(o.getClass()))
             {
                 

                 try 
                 {
                         Method method=null;
                         
                         try
                         {
                            method = o.getClass().getDeclaredMethod("get"+columnName);
                         }
                         catch (NoSuchMethodException e) 
                         {
                            method = o.getClass().getDeclaredMethod("is"+columnName);
                         } 
                         catch (SecurityException e) 
                         {
                                 e.printStackTrace();
                         } 

                     Object value=null;
                     try 
                     {
                         value=method.invoke(o);
                         
                             if(value!=null)
                             {   
                                 // Non-numeric values pass straight through. Numbers pass only
                                 // when they are not zero of their own boxed type, because equals
                                 // also compares the type.
                                 if(!IsNumeric(value) || (!(Short.valueOf("0").equals(value)||Integer.valueOf("0").equals(value)||Long.valueOf("0").equals(value)||Byte.valueOf("0").equals(value)||Float.valueOf("0").equals(value)||Double.valueOf("0").equals(value))))
                                 {
                                     //solo los campos con valores deferentes de cero son procesados por el filtro
                                     
                                     //si es un string y el valor no es vacio
                                     if(!(value.getClass()==String.class && "".equals(value)))
                                     {
                                        filters.put(("".equals(prefix)?columnName:prefix+"."+columnName), value);
                                     }
                                 }

                             }
                     } 
                     catch (InvocationTargetException |IllegalAccessException  e) 
                     {
                         e.printStackTrace();
                     }
                 } 
                 catch (NoSuchMethodException e) 
                 {
                         e.printStackTrace();
                 }

             }

             return filters;
         }   
         /**
          * Exact class match, so other Number types such as BigDecimal count as non-numeric and
          * fall to the plain equality branch in extractPredicates.
          */
         public static boolean IsNumeric(Object value)
         {
            return (value.getClass()==Short.class||value.getClass()==Integer.class||value.getClass()==Long.class||value.getClass()==Byte.class||value.getClass()==Double.class||value.getClass()==Float.class);
         }
         public static boolean IsList(Object value)
         {
            return (value instanceof Collection);
         }
         private static List<String> getColumnsList(Class classe)
         {
                 ArrayList<String> columns=new ArrayList<>();
                 if(classe!=null)
                 {
                         for(Method method:classe.getDeclaredMethods())
                         {
                                 if(method.isAnnotationPresent(Column.class))
                                 {
                                         columns.add(method.getName().substring(method.getName().startsWith("is") ? 2 : 3));
                                 }

                         }

                 }
                 return columns;
         }  
         private static String getEntityIdFieldName(Class clazz) 
		{
		    String result="noid";
			if (clazz != null) 
			{
				for(Method method:clazz.getMethods())
				{
					if(method.isAnnotationPresent(Id.class))
					{
						String fieldname = method.getName().substring(3);
						return Introspector.decapitalize(fieldname);
					}
				}

			}
			return result;
		}

        public static String getEntityConverterString(Object o) 
		{
			String id=null;
			if (o != null) 
			{
				for(Method method:o.getClass().getDeclaredMethods())
				{
					if(method.isAnnotationPresent(Id.class))
					{
						try 
						{
							Object e = method.invoke(o);
							if(e==null)
								continue;
							else
							{  
                                id=e.toString();
							}
                            break;
						} catch (IllegalAccessException e) 
						{
							throw new RuntimeException("Cannot find appropriate accessor for @Id field ");
						} catch (InvocationTargetException e) 
						{
							throw new RuntimeException("Exception thrown w/in accessor");
						}
					}
				}
			}
			return id;
		}
		/**
		 * Capitalizes the first letter and invokes the first declared isX or getX method found;
		 * for example, "name" matches getName. Returns null when o is null or no such method
		 * exists.
		 */
		public static Object getEntityPropertyValue(Object o,String propName) 
		{
		    propName=Character.toUpperCase(propName.charAt(0))+propName.substring(1);
			if (o != null) 
			{
				for(Method method:o.getClass().getDeclaredMethods())
				{
					if(method.getName().equals("is"+propName)||method.getName().equals("get"+propName))
					{
						try 
						{
                            return method.invoke(o);
						} 
						catch (IllegalAccessException e) 
						{
							throw new RuntimeException("Cannot find appropriate accessor for @Id field ");
						} catch (InvocationTargetException e) 
						{
							throw new RuntimeException("Exception thrown w/in accessor");
						}
					}
				}
			}
			return null;
		}

        /**
         * Registers an object whose non-empty properties getFilters adds under propertyName as the
         * prefix; reusing a name replaces the earlier object.
         */
        public void addJoins(String propertyName,Object value)
        {
            JoinList.put(propertyName, value);
        }
		public void ClearJoins()
		{
			JoinList.clear();
		}
        public EntityManager getEntityManager()
        {
            return entityManager;
        }
        /**
         * Runs in its own new transaction, suspending any caller transaction, and issues one bulk
         * delete built from the same predicates as getAllByFilter; it returns the number of
         * deleted rows. Bulk deletes bypass the persistence context, so entities already loaded
         * there are not updated.
         */
        @Transactional(propagation = Propagation.REQUIRES_NEW)
        public int RemoveAll(Map<String, Object> queryParameters)
        {
            CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
            CriteriaDelete criteriaDelete = criteriaBuilder.createCriteriaDelete(entityClass);
            Root root = criteriaDelete.from(entityClass);
            Predicate[] predicates = extractPredicates(queryParameters, criteriaBuilder, root);
            criteriaDelete.where(predicates);

            Query query = entityManager.createQuery(criteriaDelete);

            int rowCount = query.executeUpdate();
            return rowCount;  
        }
	/**
	 * Runs in a new transaction. With "sortedfield" present, applySort picks the order; otherwise
	 * rows are sorted ascending by id. Example: getFiltersMap("Name") returns rows 0 to 24 sorted
	 * by name.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public List<T> getAllByFilter(Map<String, Object> queryParameters) 
        {
            // Detaches every managed entity so the query returns new instances; changes not yet
            // flushed in this context are not written.
            entityManager.clear();
            CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
            CriteriaQuery<T> criteriaQuery = criteriaBuilder.createQuery(entityClass);
            Root<T> root = criteriaQuery.from(entityClass);
            Predicate[] predicates = extractPredicates(queryParameters, criteriaBuilder, root);
            criteriaQuery.select(criteriaQuery.getSelection()).where(predicates);
            
            if (queryParameters.containsKey("sortedfield")) {
				applySort(criteriaBuilder, criteriaQuery, root, (String) queryParameters.get("sortedfield"), (String) queryParameters.get("sortorder"));
			} else {
				//ordenar por ID ...
				criteriaQuery.orderBy(criteriaBuilder.asc(root.get(IdField)));
			}            
            
            TypedQuery queryFinal = entityManager.createQuery(criteriaQuery);

            // Values pass through String.valueOf before parsing, so both "25" and 25 work; a
            // non-numeric value throws NumberFormatException.
            if (queryParameters.containsKey("first")) {
				Integer firstResult = Integer.parseInt(String.valueOf(queryParameters.get("first")));
				queryFinal.setFirstResult(firstResult);
			}
            if (queryParameters.containsKey("maxresults")) {
				Integer maxResults = Integer.parseInt(String.valueOf(queryParameters.get("maxresults")));
				queryFinal.setMaxResults(maxResults);
			}
            
            return queryFinal.getResultList();
	}
    /**
     * Counts rows matching the same predicates. Paging and sort keywords are skipped by
     * extractPredicates, so this gives the total across all pages of getAllByFilter.
     */
    public Long getCount(Map<String, Object> queryParameters) {

            CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
            CriteriaQuery<Long> criteriaQuery = criteriaBuilder.createQuery(Long.class);
            Root<T> root = criteriaQuery.from(entityClass);
            criteriaQuery.select(criteriaBuilder.count(root));
            Predicate[] predicates = extractPredicates(queryParameters, criteriaBuilder, root);
            criteriaQuery.where(predicates);


            return entityManager.createQuery(criteriaQuery).getSingleResult();
   }
   /**
    * A null field, or an order other than "ASCENDING" or "DESCENDING", leaves the query unordered.
    * The field may be a dotted path, which adds joins.
    */
   private void applySort(CriteriaBuilder criteriaBuilder, CriteriaQuery<T> query, Root<T> root, String sortedField, String sortOrder) {
			if (sortedField != null) {
				if ("ASCENDING".equals(sortOrder)) {
					query.orderBy(criteriaBuilder.asc(getFieldPath(root, sortedField)));
				}
				if ("DESCENDING".equals(sortOrder)) {
					query.orderBy(criteriaBuilder.desc(getFieldPath(root, sortedField)));
				}
			}
   }

    /**
     * Skips the paging and sort keywords. Each other key becomes one predicate on the field named
     * before its first underscore, and a "rangestart" or "rangeend" suffix gives >= or <= for
     * dates and numbers. A null map gives no predicates, so the query matches every row.
     */
    protected Predicate[] extractPredicates(Map<String, Object> queryParameters, CriteriaBuilder criteriaBuilder, Root<T> root) {
            if (queryParameters == null) {
                    return new Predicate[0];
            }
            ArrayList<Predicate> predicates = new ArrayList<Predicate>();
            List<String> keywords = getKeyWords();
            Predicate predicate;

            for (String key : queryParameters.keySet()) {

                    if (!keywords.contains(key)) {
                    // An "and" or "or" key ANDs the predicates built so far, parses every later
                    // key recursively and ANDs those, then joins the two groups with AND or OR.
                    // The value of the marker key is ignored, and the combined predicate is
                    // returned at once. Example: {Name:"A", or:x, City:"B"} gives name LIKE 'A%'
                    // OR city LIKE 'B%'.
                    if("and".equalsIgnoreCase(key)||"or".equalsIgnoreCase(key)){
                        // the parameters that follow the and/or key are combined with the preceding ones
                        LinkedHashMap<String,Object> linkedHashMap=new LinkedHashMap<>();
                        ArrayList<String> keys=new ArrayList<>();
                        keys.addAll(queryParameters.keySet());

                        for(int i=keys.indexOf(key)+1;i<keys.size();i++){
                            linkedHashMap.put(keys.get(i), queryParameters.get(keys.get(i)));
                        }

                        Predicate[] extractPredicates = extractPredicates(linkedHashMap,criteriaBuilder,root);
                        Predicate conjunction = criteriaBuilder.conjunction();
                        for(Predicate pred:predicates){
                            conjunction=criteriaBuilder.and(conjunction, pred);
                        }

                        Predicate conjunction1 = criteriaBuilder.conjunction();
                        for(Predicate rpred:extractPredicates){
                            conjunction1=criteriaBuilder.and(conjunction1, rpred);
                        }
                        Predicate[] predicateArray=new Predicate[1];
                        if("and".equalsIgnoreCase(key)){
                            predicateArray[0]=criteriaBuilder.and(conjunction,conjunction1);
                        }else{
                            predicateArray[0]=criteriaBuilder.or(conjunction, conjunction1);
                        }
                        
                        return predicateArray;
                    }else{
                    Object predicateValue = queryParameters.get(key);
                    // Limit 2, so "price_rangestart" gives field "price" and suffix "rangestart";
                    // a key with no underscore yields one element and an equality test.
                    String[] rangeField = key.split("_", 2);

                    Path path = getFieldPath(root, rangeField[0]);
                             if (predicateValue.getClass() == String.class) {
                                    String likeValue = (String) predicateValue;
                                 // Strings become a prefix match unless the caller supplies a
                                 // wildcard: "Ab" becomes "Ab%", while "%b" is used as given.
                                 likeValue = (likeValue.contains("%") ? likeValue : likeValue + "%");
                                            predicate = criteriaBuilder.like(path, likeValue );
                            } else if (predicateValue.getClass() == java.util.Date.class) {
                                    // Works on a copy, so the caller's Date is unchanged. Hours,
                                    // minutes and seconds are zeroed, but milliseconds are kept,
                                    // and the result is compared as a java.sql.Date.
                                    Date date = new Date(((Date)predicateValue).getTime());
                                    date.setHours(0);
                                    date.setMinutes(0);
                                    date.setSeconds(0);

                                    if (rangeField.length > 1) {
                                            String rpredicate = rangeField[1];
                                            switch (rpredicate) {
                                                    case "rangestart":
                                                        predicate = criteriaBuilder.greaterThanOrEqualTo(path, (new java.sql.Date(date.getTime())));
                                                            break;
                                                    case "rangeend":
                                                        predicate = criteriaBuilder.lessThanOrEqualTo(path, (new java.sql.Date(date.getTime())));
                                                            break;
                                                    default:
                                                         predicate = criteriaBuilder.equal(path, (new java.sql.Date(date.getTime())));
                                                         break;
                                            }
                                    }else{
                                         predicate = criteriaBuilder.equal(path, (new java.sql.Date(date.getTime())));
                                    }

                            } else if (IsList(predicateValue)) {
                                    Collection<Object> inList = (Collection<Object>) predicateValue;
                                    // An empty collection becomes an always-false disjunction, so
                                    // the query returns no rows instead of building an empty IN
                                    // list.
                                    predicate = inList.isEmpty() ? criteriaBuilder.disjunction() : path.in(inList);
                            } else if (IsNumeric(predicateValue)) {
                                    // Every numeric type is compared as a Double, so an Integer 5
                                    // becomes 5.0.
                                    Double predicateDoubleValue =  Double.parseDouble(predicateValue.toString()); 
                                    if (rangeField.length > 1) {
                                                String rpredicate = rangeField[1];
                                                switch (rpredicate) {
                                                    case "rangestart":
                                                        predicate = criteriaBuilder.ge(path, predicateDoubleValue);
                                                            break;

                                                    case "rangeend":
                                                        predicate = criteriaBuilder.lessThanOrEqualTo(path, predicateDoubleValue);

                                                            break;

                                                    default:
                                                         predicate = criteriaBuilder.equal(path, predicateDoubleValue);
                                                         break;
                                                    
                                                }
                                     }else
                                        {
                                            predicate = criteriaBuilder.equal(path, predicateDoubleValue);

                                        
                                        }
                            }
                            else {
                                    // Any other type, such as a Boolean, an entity or a
                                    // BigDecimal, is compared by plain equality.
                                    predicate = criteriaBuilder.equal(path, predicateValue);

                            }
                    predicates.add(predicate);
                    }
        }
    }
    return predicates.toArray(new Predicate[predicates.size()]);
	}

	/**
	 * Splits the name on dots. Every segment but the last becomes an inner join from the root, and
	 * the last is decapitalized into the attribute name. "room.locality.Name" joins room, then
	 * locality, and reads name, while "Name" reads name on the root. Each call creates its own
	 * joins.
	 */
	private Path getFieldPath(From<T, T> root, String fieldName) {
			Path<String> path;
			String[] filterField = fieldName.split("\\.");

			if (filterField.length > 1) {
				Join join = root.join(filterField[0], JoinType.INNER);
				for (int i = 1; i < filterField.length - 1; i++) {
						join = join.join(filterField[i], JoinType.INNER);
				}
				path = join.get(Introspector.decapitalize(filterField[filterField.length - 1]));
			} else {
				path = root.get(Introspector.decapitalize(filterField[0]));
			}
			return path;
	}
    
    
    /**
     * Matches on IdField by equality; JPA's getSingleResult throws when no row or more than one
     * row matches.
     */
    public T getSingleInstance(Object id)
    {
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
	CriteriaQuery<T> criteriaQuery = criteriaBuilder.createQuery(entityClass);
        Root<T> root = criteriaQuery.from(entityClass);
        Predicate condition=criteriaBuilder.equal(root.get(IdField), id);
        criteriaQuery.select(criteriaBuilder.createQuery(entityClass).getSelection()).where(condition);
            
        return entityManager.createQuery(criteriaQuery).getSingleResult();
       
    }
    /**
     * Calls the public no-argument constructor of entityClass reflectively, so the entity class
     * must have one.
     */
    public T getNewInstance() throws IllegalAccessException, InstantiationException
    {
	return entityClass.newInstance();
    }

	/**
	 * Keys that extractPredicates skips because getAllByFilter reads them for paging and sorting;
	 * a new list is built on each call.
	 */
	public List<String> getKeyWords() 
        {
            ArrayList<String> lstkeywords=new ArrayList<String>();
                lstkeywords.add("first");
                lstkeywords.add("maxresults");
                lstkeywords.add("sortedfield");
                lstkeywords.add("sortorder");    
            return lstkeywords;
	}
    
    /**
     * The field is used exactly as given, with no decapitalizing or joins, so it must be the
     * attribute name. Returns the first matching row, or null when none match.
     */
    @SuppressWarnings("unchecked")
    public T getSingleInstanceBy(String field,Object value)
    {
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
	CriteriaQuery<T> criteriaQuery = criteriaBuilder.createQuery(entityClass);
        Root<T> root = criteriaQuery.from(entityClass);
        Predicate condition=criteriaBuilder.equal(root.get(field), value);
        criteriaQuery.select(criteriaBuilder.createQuery(entityClass).getSelection()).where(condition);
        	
        
        	 List resultList = entityManager.createQuery(criteriaQuery).getResultList();
        	
        	return (resultList.size() > 0 ? (T) resultList.get(0) : null);
       
    }

 

	
}
