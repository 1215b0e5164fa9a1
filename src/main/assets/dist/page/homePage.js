// { "framework": "Vue" }
// 首页: the Weex page bundle, in its plainest form.
module.exports = { title: "首页" };
