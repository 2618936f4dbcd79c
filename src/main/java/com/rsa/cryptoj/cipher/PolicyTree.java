package com.rsa.cryptoj.cipher;

import java.security.cert.PolicyNode;
import java.security.cert.PolicyQualifierInfo;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class implements a <I>rooted-tree</I> of policy nodes used during
 * certification path validation.
 */
public final class PolicyTree {

    /**
     * Cached once; compared by equals against each node's valid policy OID, so its identity does
     * not matter.
     */
    private static final PolicyOid anyPolicy = AlgorithmId.ANY_POLICY.getOid();

    private PolicyTreeNode root;

    private final int depth;

    private final List<PolicyTreeNode>[] levels;

    private final Set<PolicyTreeNode> validPolicyNodes;

    /**
     * Constructs a tree with the specified maximum depth and containing
     * only the root node.
     * @param depth maximum tree depth
     */
    public PolicyTree(int depth) {
        // The root always starts as anyPolicy, with expected set {anyPolicy}, no qualifiers and
        // non-critical.
        final Set<PolicyOid> t = new HashSet<PolicyOid>();
        final PolicyOid anyPolicyOid = anyPolicy;
        t.add(anyPolicyOid);
        this.depth = depth;
        validPolicyNodes = new HashSet<PolicyTreeNode>();
        root = new PolicyTreeNode(null, anyPolicyOid, new HashSet<PolicyQualifierInfo>(), false, t);
        // One list per level from 0 to depth inclusive. For example, depth 3 gives 4 lists, with
        // the root alone in levels[0].
        levels = new ArrayList[depth + 1];
        for (int i = 0; i <= this.depth; i++)
            levels[i] = new ArrayList<PolicyTreeNode>();
        levels[0].add(root);
    }

    /**
     * Post-order: children are added before their parent, so removing in list order always takes
     * leaves before the nodes above them.
     */
    private void collectDescendants(PolicyTreeNode path,
                                    List<PolicyTreeNode> descendants) {
        for (Iterator<PolicyTreeNode> it = path.getChildren(); it.hasNext();)
            collectDescendants(it.next(), descendants);
        descendants.add(path);
    }

    // Collects the valid policy OIDs of the nodes whose parent is anyPolicy.
    private Set<PolicyOid> currentPolicies() {
        final Set<PolicyOid> res = new HashSet<PolicyOid>();
        for (PolicyTreeNode node: validPolicyNodes)
            res.add(node.getValidPolicyOid());
        return res;
    }

    /**
     * Returns the root of the tree, freezing it first if <code>immutable</code>
     * is true.
     * @param immutable whether the tree should be frozen before it is returned
     * @return the root of the tree or null if the tree is empty
     */
    public PolicyNode getPolicyTree(boolean immutable) {
        // An empty tree returns null and has nothing to freeze.
        if ((this.root != null) && immutable)
            this.root.freeze();

        return this.root;
    }

    /**
     * Returns the list of PolicyTreeNodes at the requested level.
     * @param h level representing the distance from the root of the tree.
     * @return the list of all PolicyTreeNodes at level <code>h</code>.
     */
    public List<PolicyTreeNode> getLevel(int h) {
        // h must be in 0..depth, otherwise the array access throws ArrayIndexOutOfBoundsException.
        return levels[h];
    }

    /**
     * Drops the whole tree, including the root.
     */
    public void clearTree() {
        // An empty tree has no root to start from, so nothing is done.
        if (!this.isEmpty())
            removeSubtree(this.root);
    }

    /**
     * Drops a single <code>PolicyTreeNode</code> from the tree.
     * @param node the PolicyTreeNode to remove
     */
    public void removeNode(PolicyTreeNode node) {
        // The node is dropped from its level list and from the valid set. The root has no parent
        // to detach from, so removing it clears root and the tree reads as empty.
        levels[node.getDepth()].remove(node);
        validPolicyNodes.remove(node);
        if (node.getDepth() != 0)
            node.detach();
        else
            this.root = null;
    }

    /**
     * Adds a PolicyTreeNode to the tree
     * @param parent The parent of the newly created node, cannot be null.
     * @param validPolicy the OID of the new PolicyTreeNode
     * @param policyQualifiers the qualifier(s) associated with the new
     *                         PolicyTreeNode.
     * @param critical the criticality flag of the new PolicyTreeNode
     * @param expectedPolicy the value of the expected policy
     */
    public void addNode(PolicyTreeNode parent,
                        PolicyOid validPolicy,
                        Set<? extends PolicyQualifierInfo> policyQualifiers,
                        boolean critical,
                        PolicyOid expectedPolicy) {
        // Wraps the single expected policy in a one-element set.
        final Set<PolicyOid> eP = new HashSet<PolicyOid>();
        eP.add(expectedPolicy);
        addNodeWithExpected(parent, validPolicy, policyQualifiers, critical, eP);
    }

    /**
     * Adds a PolicyTreeNode to the tree
     * @param parent The parent of the newly created node, cannot be null.
     * @param validPolicy the OID of the new PolicyTreeNode
     * @param policyQualifiers the qualifier(s) associated with the new
     *                         PolicyTreeNode.
     * @param critical the criticality flag of the new PolicyTreeNode
     * @param expectedPolicies the values of the expected policy
     */
    public void addNodeWithExpected(PolicyTreeNode parent,
                                    PolicyOid validPolicy,
                                    Set<? extends PolicyQualifierInfo> policyQualifiers,
                                    boolean critical,
                                    Set<PolicyOid> expectedPolicies) {
        final PolicyTreeNode newNode =
                new PolicyTreeNode(parent, validPolicy, policyQualifiers,
                                   critical, expectedPolicies);
        // The level comes from the depth the new node reports. It must not exceed the tree depth,
        // or the array access throws.
        levels[newNode.getDepth()].add(newNode);
        // Only children of anyPolicy nodes are tracked; currentPolicies reads this set.
        if (parent.getValidPolicyOid().equals(anyPolicy))
            validPolicyNodes.add(newNode);
    }

    /**
     * Restricts the tree to the given policies, replaces the anyPolicy nodes
     * of the deepest level by nodes for the policies not yet present, and
     * then prunes the nodes left without children.
     * @param oids the valid policies from the certificate
     */
    public void updateTree(Set<PolicyOid> oids) {
        if (isEmpty())
            return;

        // Works on a copy, so the caller's set is never modified.
        final Set<PolicyOid> policies = new HashSet<PolicyOid>(oids);
        // anyPolicy is ignored only when it is the sole policy given
        if (oids.size() == 1)
            policies.remove(anyPolicy);
        // An empty set, or one holding only anyPolicy, leaves the tree unchanged.
        if (policies.isEmpty())
            return;

        // Iterates over a copy because removeSubtree removes entries from validPolicyNodes during
        // the loop.
        final Set<PolicyTreeNode> noAnyPolicy = new HashSet<PolicyTreeNode>(validPolicyNodes);
        for (PolicyTreeNode node : noAnyPolicy)
            if (!node.getValidPolicyOid().equals(anyPolicy) &&
                !policies.contains(node.getValidPolicyOid()))
                removeSubtree(node);

        for (PolicyTreeNode node : new ArrayList<PolicyTreeNode>(levels[depth]))
            if (node.getValidPolicyOid().equals(anyPolicy)) {
                if (policies.isEmpty())
                    break; // immediately exit the for loop

                final Set<? extends PolicyQualifierInfo> qualifiers =
                        node.getPolicyQualifiers();
                // Recomputed for each anyPolicy node because addNode can grow validPolicyNodes on
                // earlier passes.
                final Set<PolicyOid> present = currentPolicies();

                // add a sibling for every policy that is not yet present
                for (PolicyOid policy : policies)
                    if (!present.contains(policy)) {
                        // Each replacement takes the anyPolicy node's parent, qualifiers and
                        // criticality, and its expected policy equals its own valid policy.
                        final PolicyTreeNode parent = (PolicyTreeNode) node.getParent();
                        final boolean criticality = node.isCritical();
                        addNode(parent, policy, qualifiers, criticality, policy);
                    }

                // Removed only after its replacements have been attached to the same parent.
                removeNode(node);
            }

        // Pruning starts one level above the deepest level.
        prune(depth - 1);
    }

    /**
     * Starting at the deepest non-empty level not below <code>h</code>,
     * removes every node without children, walking up towards the root.
     */
    public void prune(int h) {
        // Copied because removeNode modifies the level lists while we iterate.
        List<PolicyTreeNode> levelNodesCopy = new ArrayList<PolicyTreeNode>(getLevel(h));
        int i = h;
        // Moves up to the nearest non-empty level, stopping at the root level 0.
        while (levelNodesCopy.isEmpty() && i > 0) {
            i--;
            levelNodesCopy = new ArrayList<PolicyTreeNode>(getLevel(i));
        }

        for (PolicyTreeNode childNode : levelNodesCopy) {
            int j = i;
            // Climbs from a childless node toward the root and removes each ancestor that becomes
            // childless. j allows at most i+1 removals. For example, with i = 2 the nodes at
            // levels 2, 1 and 0 are removed while j goes 2 to -1, so the null parent of the root
            // is never visited. Removing the root empties the tree.
            while ((j > -1) && !childNode.getChildren().hasNext()) {
                final PolicyTreeNode parent = (PolicyTreeNode) childNode.getParent();
                removeNode(childNode);
                childNode = parent;
                j--;
            }
        }
    }

    /**
     * Removes the given node together with all of its descendants.
     */
    public void removeSubtree(PolicyTreeNode t) {
        // Descendants are collected first, because removing a node detaches it and would cut off
        // its children from the walk.
        final List<PolicyTreeNode> descendants = new ArrayList<PolicyTreeNode>();
        collectDescendants(t, descendants);
        for (PolicyTreeNode node: descendants)
            removeNode(node);
    }

    /**
     * Checks if the tree is empty.
     * @return true if the tree is empty or false otherwise
     */
    public boolean isEmpty() {
        // root becomes null only when removeNode is called on the level-0 node.
        return (this.root == null);
    }
}
