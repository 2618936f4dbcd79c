/*
 * A node of the policy tree built during certification path validation, exposing the standard
 * PolicyNode view. Creating a node with a parent links it into that parent's children, so a tree
 * is built by constructing nodes from the top down. While the tree is being built, expected
 * policies can be replaced and nodes detached. freeze makes a node and its subtree read-only,
 * after which addChild, setExpectedPolicies and detach throw UnsupportedOperationException.
 * Policies are held as PolicyOid values and turned into strings for the PolicyNode getters.
 */
package com.rsa.cryptoj.cipher;

import java.security.cert.PolicyNode;
import java.security.cert.PolicyQualifierInfo;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class PolicyTreeNode implements PolicyNode
{
   private static final String IMMUTABLE_MESSAGE = "Policy node is immutable.";
   private final Set<PolicyTreeNode> children;
   private final int depth;
   private Set<PolicyOid> expectedPolicies;
   private final PolicyNode parent;
   private final Set<? extends PolicyQualifierInfo> policyQualifiers;
   private final boolean critical;
   private final PolicyOid validPolicy;
   private boolean frozen;

   /**
    * The parent must be an unfrozen PolicyTreeNode, since it is cast and then added to. Depth is
    * one more than the parent's depth, and 0 for a root. The qualifier and expected-policy sets
    * are copied, and null becomes an empty set.
    */
   public PolicyTreeNode(PolicyNode parent, PolicyOid validPolicy, Set<? extends PolicyQualifierInfo> policyQualifiers, boolean critical, Set<PolicyOid> expectedPolicies)
   {
      this.parent = parent;
      this.validPolicy = validPolicy;
      this.policyQualifiers = policyQualifiers == null ? new HashSet() : new HashSet(policyQualifiers);
      this.critical = critical;
      this.expectedPolicies = expectedPolicies == null ? new HashSet() : new HashSet(expectedPolicies);
      if (parent == null) {
         this.depth = 0;
      }
      else {
         ((PolicyTreeNode)parent).addChild(this);
         this.depth = parent.getDepth() + 1;
      }
      this.children = new HashSet();
   }

   /**
    * Marks this node read-only, then recurses into every child.
    */
   public void freeze()
   {
      this.frozen = true;
      Iterator iterator = this.children.iterator();

      while(iterator.hasNext()) {
         PolicyTreeNode child = (PolicyTreeNode)iterator.next();
         child.freeze();
      }
   }

   public void addChild(PolicyTreeNode child)
   {
      if (this.frozen) {
         throw new UnsupportedOperationException("Policy node is immutable.");
      }
      else {
         this.children.add(child);
      }
   }

   public void setExpectedPolicies(Set<PolicyOid> policies)
   {
      if (this.frozen) {
         throw new UnsupportedOperationException("Policy node is immutable.");
      }
      else {
         // Stores the caller's set itself, whereas the constructor copies it.
         this.expectedPolicies = policies;
      }
   }

   public boolean matchesExpected(PolicyOid policy)
   {
      // An empty expected set, or one holding anyPolicy, matches every policy; otherwise the
      // policy must be listed. Example: an expected set of {anyPolicy} matches any OID.
      return this.expectedPolicies.isEmpty() || this.expectedPolicies.contains(AlgorithmId.ANY_POLICY.getOid()) || this.expectedPolicies.contains(policy);
   }

   /**
    * Removes this node from its parent's children but keeps its own parent reference and depth;
    * only this node's frozen flag is checked.
    */
   public void detach()
   {
      if (this.frozen) {
         throw new UnsupportedOperationException("Policy node is immutable.");
      }
      else {
         if (this.parent != null) {
            ((PolicyTreeNode)this.parent).children.remove(this);
         }

      }
   }

   /**
    * Returns the internal set itself, not a copy.
    */
   public Set<PolicyOid> getExpectedPolicyOids() {
      return this.expectedPolicies;
   }

   public PolicyOid getValidPolicyOid() {
      return this.validPolicy;
   }

   @Override
   public Iterator<PolicyTreeNode> getChildren() {
      return this.children.iterator();
   }

   @Override
   public int getDepth() {
      return this.depth;
   }

   @Override
   public Set<String> getExpectedPolicies() {
      // Converts each PolicyOid with toString into a new set that is returned unmodifiable.
      Set expected_policies = new HashSet();
      Iterator iterator = this.expectedPolicies.iterator();

      while(iterator.hasNext()) {
         PolicyOid polyOid = (PolicyOid) iterator.next();
         expected_policies.add(polyOid.toString());
      }

      return Collections.unmodifiableSet(expected_policies);
   }

   @Override
   public PolicyNode getParent() {
      return this.parent;
   }

   @Override
   public Set<? extends PolicyQualifierInfo> getPolicyQualifiers() {
      return Collections.unmodifiableSet(this.policyQualifiers);
   }

   @Override
   public String getValidPolicy() {
      return this.validPolicy.toString();
   }

   @Override
   public boolean isCritical() {
      return this.critical;
   }
}
